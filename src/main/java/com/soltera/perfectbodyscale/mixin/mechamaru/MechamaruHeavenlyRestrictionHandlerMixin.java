/*
 * Stops the compat handler's applyCursedEnergyReserve before its first statement, for every player
 * and every call, by injecting at HEAD and cancelling.
 */
package com.soltera.perfectbodyscale.mixin.mechamaru;

import com.weakerthanman.mechamarurevivalcompat.MechamaruHeavenlyRestrictionHandler;

import cursedfate.network.CursedfateModVariables;

import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * remap = false keeps the target class name and the method descriptor below exactly as written
 * instead of translating them.
 */
@Mixin(value = MechamaruHeavenlyRestrictionHandler.class, remap = false)
public class MechamaruHeavenlyRestrictionHandlerMixin {

    // Skips the compat handler's cursed energy reserve entirely
    @Inject(
            method = "applyCursedEnergyReserve(Lnet/minecraft/server/level/ServerPlayer;Lcursedfate/network/CursedfateModVariables$PlayerVariables;)V",
            at = @At("HEAD"),
            cancellable = true,
            require = 0
    )
    private static void perfectbodyscale$suppressMechamaruEnergyReserve(
            ServerPlayer player,
            CursedfateModVariables.PlayerVariables cap,
            CallbackInfo ci
    ) {
        // Cancelling here makes the void target return at once. require = 0 lets mixin application
        // go on without error if no method matches that descriptor.
        ci.cancel();
    }
}
