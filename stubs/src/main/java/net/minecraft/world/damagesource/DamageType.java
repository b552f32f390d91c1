// Stand-in for net.minecraft.world.damagesource.DamageType (Minecraft 1.20.1): a damage type as read from data JSON.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
