// Stand-in for net.minecraft.world.item.enchantment.ProtectionEnchantment (Minecraft 1.20.1): protection points by damage kind.
package net.minecraft.world.item.enchantment;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;

public class ProtectionEnchantment extends Enchantment {
    private final Type type;

    public ProtectionEnchantment(Type type) {
        this.type = type;
    }

    @Override public int m_7205_(int level, DamageSource source) {
        if (source.m_269533_(DamageTypeTags.f_268738_)) return 0;
        return switch (type) {
            case ALL -> level;
            case PROJECTILE -> source.m_269533_(DamageTypeTags.f_268524_) ? level * 2 : 0;
        };
    }

    public enum Type { ALL, PROJECTILE }
}
