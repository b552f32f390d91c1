/*
 * Before the model's m_7695_ runs, hands its Body part to SkinOverlayStripper so hidden overlay
 * parts are removed first.
 */
package com.soltera.perfectbodyscale.mixin;

import com.soltera.perfectbodyscale.client.SkinOverlayStripper;

import cursedfate.client.model.Modelperfectbody;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Strips the hidden skin-overlay parts from this model's {@code Body} before it renders.
 */
@Mixin(value = Modelperfectbody.class, remap = false)
public class ModelperfectbodyMixin {
    @Inject(method = "m_7695_", at = @At("HEAD"), require = 0)
    private void perfectbodyscale$stripHiddenOverlays(CallbackInfo ci) {
        // Casting through Object is needed because the mixin class is not a Modelperfectbody at
        // compile time; at runtime this is the model.
        SkinOverlayStripper.stripHiddenOverlays(((Modelperfectbody) (Object) this).Body);
    }
}
