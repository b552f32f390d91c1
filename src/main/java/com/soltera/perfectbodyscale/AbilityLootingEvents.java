package com.soltera.perfectbodyscale;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Zeroes the Looting level for cursedfate's normal and innate damage types,
 * unless the damage comes from a weapon ability (see {@link AbilityLootingContext}).
 */
@Mod.EventBusSubscriber(modid = "perfectbody_scale")
public class AbilityLootingEvents {

    private static final ResourceKey<DamageType> CURSEDFATE_NORMAL_DAMAGE =
            ResourceKey.m_135785_(Registries.f_268580_,
                    new ResourceLocation("cursedfate", "normal_damage"));
    private static final ResourceKey<DamageType> CURSEDFATE_INNATE =
            ResourceKey.m_135785_(Registries.f_268580_,
                    new ResourceLocation("cursedfate", "innate"));

    @SubscribeEvent
    public static void onLootingLevel(final LootingLevelEvent event) {
        DamageSource source = event.getDamageSource();
        // Some Looting events carry no damage source; those are left alone.
        if (source == null) return;
        // Only the two cursedfate damage types are handled; every other source leaves the event
        // unchanged.
        if (!source.m_276093_(CURSEDFATE_NORMAL_DAMAGE)
                && !source.m_276093_(CURSEDFATE_INNATE)) return;

        // The guard is thread-local, so it only covers ability damage dealt on the thread that
        // pushed it.
        if (AbilityLootingContext.isWeaponAbilityHurt()) {
            // Ability damage keeps its Looting level unchanged.
            return;
        }

        // Non-ability cursedfate damage loses all Looting, whatever level the weapon would
        // otherwise grant.
        event.setLootingLevel(0);
    }
}
