package com.soltera.perfectbodyscale.mixin;

import com.soltera.perfectbodyscale.config.TraitsConfig;

import cursedfate.network.CursedfateModVariables;
import cursedfate.procedures.ChantTextProcedure;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Grants the Sparks of Black trait bonus Focus each time it chants.
 *
 * <p>Runs at the TAIL of {@code ChantTextProcedure.execute} and adds the configured
 * percentage (as a fraction) to the caster's {@code Focus}, then syncs the player variables.
 */
@Mixin(value = ChantTextProcedure.class, remap = false)
public class ChantTextProcedureMixin {

    @Inject(method = "execute", at = @At("TAIL"), require = 0)
    private static void perfectbodyscale$sparksFocusGain(Entity entity, CallbackInfo ci) {
        if (entity == null) {
            return;
        }
        int percent = TraitsConfig.SPARKS_OF_BLACK_FOCUS_GAIN_PERCENT.get();
        // A percent of zero or less skips the capability lookup entirely.
        if (percent <= 0) {
            return;
        }

        CursedfateModVariables.PlayerVariables pv =
            entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
        if (pv == null || !pv.BlessedByTheSparks) {
            return;
        }

        // For example, 25 percent adds 0.25 Focus per chant, not 25.
        final double bonus = percent / 100.0;
        entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
            capability.Focus += bonus;
            // Syncing inside the lambda sends the change only when the capability is present.
            capability.syncPlayerVariables(entity);
        });
    }
}
