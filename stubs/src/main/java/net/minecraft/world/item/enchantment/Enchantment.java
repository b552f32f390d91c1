// Stand-in for net.minecraft.world.item.enchantment.Enchantment (Minecraft 1.20.1): an enchantment kind.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.damagesource.DamageSource;

public class Enchantment {
    /** getDamageProtection: none unless a protection enchantment */
    public int m_7205_(int level, DamageSource source) { return 0; }
}
