// Stand-in for net.minecraft.world.item.enchantment.ProtectionEnchantment (Minecraft 1.20.1): protection points (the ALL kind).
package net.minecraft.world.item.enchantment;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;

/**
 * Only the ALL kind; the fire, fall, blast and projectile kinds are absent.
 */
public class ProtectionEnchantment extends Enchantment {
    @Override public int m_7205_(int level, DamageSource source) {
        return source.m_269533_(DamageTypeTags.f_268738_) ? 0 : level;
    }
}
