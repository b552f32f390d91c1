/*
 * Rewrites the cooldown argument of AbilityCooldownSetProcedure.execute before its body runs. It
 * applies a flat unarmed-parry value first, otherwise a Six Eyes percentage cut, and returns the
 * value the procedure then uses.
 */
package com.soltera.perfectbodyscale.mixin;

import com.soltera.perfectbodyscale.FleshArmsParryCompat;
import com.soltera.perfectbodyscale.config.TraitsConfig;

import cursedfate.network.CursedfateModVariables;
import cursedfate.procedures.AbilityCooldownSetProcedure;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(value = AbilityCooldownSetProcedure.class, remap = false)
public class AbilityCooldownSetProcedureMixin {

    private static final double FLESH_ARMS_UNARMED_PARRY_COOLDOWN = 8.0;

    /**
     * Apply cooldown overrides:
     * - FleshArms unarmed parry (no weapon): flat 8s cooldown
     * - SixEyes: percent reduction when cooldown mode is selected
     */
    @ModifyVariable(method = "execute", at = @At("HEAD"), ordinal = 0, argsOnly = true, require = 0)
    private static double perfectbodyscale$applyCooldownOverrides(double cooldown, LevelAccessor world, Entity entity) {
        // Without an entity, neither override is checked and the cooldown passes through
        // unchanged.
        if (entity == null) return cooldown;

        // FleshArms unarmed parry: override to a flat 8 seconds
        if (FleshArmsParryCompat.consumeUnarmedParryCooldownOverride()) {
            // This check comes first, so an unarmed parry gets 8 even for a Six Eyes player.
            return FLESH_ARMS_UNARMED_PARRY_COOLDOWN;
        }

        // SixEyes cooldown reduction (when in cooldown mode).
        CursedfateModVariables.PlayerVariables pv =
            entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
        // The cut applies only in cooldown mode; with energy cost mode on, the cooldown is left as
        // passed.
        if (pv != null && pv.SixEyes && !TraitsConfig.SIX_EYES_ENERGY_COST_MODE.get()) {
            int reductionPercent = TraitsConfig.SIX_EYES_COOLDOWN_REDUCTION_PERCENT.get();
            double reductionMultiplier = 1.0 - (reductionPercent / 100.0);
            // Example: 25 percent gives a multiplier of 0.75, and a cooldown of 10 becomes 7.5,
            // rounded to 8.
            return Math.round(cooldown * reductionMultiplier);
        }

        return cooldown;
    }
}
