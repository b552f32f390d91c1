// Stand-in for net.minecraft.advancements.Criterion (Minecraft 1.20.1): an advancement criterion (its trigger id).
package net.minecraft.advancements;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds only the trigger id, where the game's criterion holds a trigger instance.
 */
public record Criterion(ResourceLocation trigger) {}
