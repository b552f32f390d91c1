package com.soltera.perfectbodyscale.mixin;

import cursedfate.procedures.CooldownticksixeyesProcedure;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adjusts the Six Eyes cooldown tick procedure: uses 20 instead of 15 as its tick rate constant
 * and only lets it run on the server side.
 */
@Mixin(value = CooldownticksixeyesProcedure.class, remap = false)
public class CooldownticksixeyesProcedureMixin {

    /**
     * Replaces the 15.0 constant in the scheduled tick lambda with 20.0.
     */
    @ModifyConstant(method = "lambda$execute$0", constant = @Constant(doubleValue = 15.0), require = 0)
    private static double perfectbodyscale$useNormalCooldownTickRate(double original) {
        // Any 15.0 inside this lambda becomes 20.0, not only the tick rate.
        return 20.0;
    }

    // Cancels the procedure on the client side.
    @Inject(method = "execute", at = @At("HEAD"), cancellable = true, require = 0)
    private static void perfectbodyscale$serverAuthoritativeOnly(Entity entity, CallbackInfo ci) {
        // m_5776_ is true on the client side, so only server-side runs are allowed through.
        if (entity != null && entity.m_9236_().m_5776_()) {
            ci.cancel();
        }
    }
}
