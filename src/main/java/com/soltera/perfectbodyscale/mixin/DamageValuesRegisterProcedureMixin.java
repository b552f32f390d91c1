package com.soltera.perfectbodyscale.mixin;

import com.soltera.perfectbodyscale.config.TraitsConfig;

import cursedfate.init.CursedfateModMobEffects;
import cursedfate.network.CursedfateModVariables;
import cursedfate.procedures.DamageValuesRegisterProcedure;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Applies the configurable trait damage BONUSES after
 * {@code DamageValuesRegisterProcedure} runs, recomputing the InnateDamageBoost /
 * MeleeDamageBoost / WeaponDamageBoost values from mastery, Output, the chant multiplier,
 * the world damage multiplier and attack damage, with the configured bonuses added in.
 */
@Mixin(value = DamageValuesRegisterProcedure.class, remap = false)
public class DamageValuesRegisterProcedureMixin {

    @Inject(method = "execute", at = @At("TAIL"), require = 0)
    private static void perfectbodyscale$applyConfigurableDamageBonuses(
            LevelAccessor world, Entity entity, CallbackInfo ci) {
        // Only the server recomputes the values, and only for living entities, since attack damage
        // is read from one.
        if (world.m_5776_() || !(entity instanceof LivingEntity living)) {
            return;
        }
        // Don't touch the values while the ability damage increase effect is active.
        if (living.m_21023_(CursedfateModMobEffects.ABILITY_DAMAGE_INCREASE.get())) {
            // While this effect is active, the values the procedure set are kept as they are.
            return;
        }
        CursedfateModVariables.PlayerVariables pv =
            entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
        if (pv == null) {
            return;
        }

        // Resolve this player's trait bonuses (PerfectBody first, then FleshArms, SixEyes,
        // SparksOfBlack; the base bonuses apply to everyone).
        int innate, melee, weapon;
        boolean anyTrait;
        // Only the first matching trait counts, so a player with both PerfectBody and SixEyes gets
        // only the PerfectBody bonuses.
        if (pv.PerfectBody) {
            innate = TraitsConfig.PERFECT_BODY_INNATE_BONUS.get();
            melee = TraitsConfig.PERFECT_BODY_MELEE_BONUS.get();
            weapon = TraitsConfig.PERFECT_BODY_WEAPON_BONUS.get();
            anyTrait = true;
        } else if (pv.FleshArms) {
            innate = TraitsConfig.FLESH_ARMS_INNATE_BONUS.get();
            melee = TraitsConfig.FLESH_ARMS_MELEE_BONUS.get();
            weapon = TraitsConfig.FLESH_ARMS_WEAPON_BONUS.get();
            anyTrait = true;
        } else if (pv.SixEyes) {
            innate = TraitsConfig.SIX_EYES_INNATE_BONUS.get();
            melee = TraitsConfig.SIX_EYES_MELEE_BONUS.get();
            weapon = TraitsConfig.SIX_EYES_WEAPON_BONUS.get();
            anyTrait = true;
        } else if (pv.BlessedByTheSparks) {
            innate = TraitsConfig.SPARKS_OF_BLACK_INNATE_BONUS.get();
            melee = TraitsConfig.SPARKS_OF_BLACK_MELEE_BONUS.get();
            weapon = TraitsConfig.SPARKS_OF_BLACK_WEAPON_BONUS.get();
            anyTrait = true;
        } else {
            innate = 0;
            melee = 0;
            weapon = 0;
            anyTrait = false;
        }
        // The base bonuses are added on top of the trait bonuses, and also apply when there is no
        // trait.
        innate += TraitsConfig.BASE_INNATE_BONUS.get();
        melee += TraitsConfig.BASE_MELEE_BONUS.get();
        weapon += TraitsConfig.BASE_WEAPON_BONUS.get();

        double baseAttackDamage = living.m_21133_(Attributes.f_22281_);
        double mult = pv.ChantDamageBoost
            * CursedfateModVariables.MapVariables.get(world).DamageMultiplier;
        // Output is divided by 9 for melee/weapon when a trait is active, else by 8.
        double meleeWeaponOutputDivisor = anyTrait ? 9.0 : 8.0;

        // With InnateMastery 20, Output 16, innate 3 and mult 1.5, this gives (2 + 2 + 3) * 1.5 =
        // 10.5.
        pv.InnateDamageBoost = (pv.InnateMastery / 10.0 + pv.Output / 8.0 + innate) * mult;
        pv.MeleeDamageBoost = (pv.StrengthMastery / 10.0 + pv.Output / meleeWeaponOutputDivisor + melee) * mult;
        pv.WeaponDamageBoost = (pv.WeaponMastery / 10.0 + pv.Output / meleeWeaponOutputDivisor
            + weapon + baseAttackDamage / 1.5) * mult;

        pv.syncPlayerVariables(entity);
    }
}
