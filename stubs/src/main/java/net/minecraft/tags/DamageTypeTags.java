// Stand-in for net.minecraft.tags.DamageTypeTags (Minecraft 1.20.1): damage type tag keys.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public interface DamageTypeTags {
    /** BYPASSES_ARMOR */
    TagKey<DamageType> f_268490_ = create("bypasses_armor");
    /** BYPASSES_INVULNERABILITY */
    TagKey<DamageType> f_268738_ = create("bypasses_invulnerability");
    /** BYPASSES_EFFECTS */
    TagKey<DamageType> f_268437_ = create("bypasses_effects");
    /** BYPASSES_RESISTANCE */
    TagKey<DamageType> f_268630_ = create("bypasses_resistance");
    /** BYPASSES_ENCHANTMENTS */
    TagKey<DamageType> f_268413_ = create("bypasses_enchantments");

    private static TagKey<DamageType> create(String name) {
        return TagKey.m_203882_(Registries.f_268580_, new ResourceLocation(name));
    }
}
