// Stand-in for net.minecraft.world.item.Tier (Minecraft 1.20.1): a tool material.
package net.minecraft.world.item;

/**
 * Only the attack bonus; the game's Tier also gives durability, mining speed and level.
 */
public interface Tier {
    /** getAttackDamageBonus */
    float m_6631_();
}
