package com.soltera.perfectbodyscale.mixin;

import com.soltera.perfectbodyscale.client.SkinOverlayStripper;

import cursedfate.client.model.Modelperfectbodyslim;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Slim-arms variant of {@link ModelperfectbodyMixin}: strips the hidden skin-overlay parts
 * from this model's {@code Body} before it renders.
 */
@Mixin(value = Modelperfectbodyslim.class, remap = false)
public class ModelperfectbodyslimMixin {
    @Inject(method = "m_7695_", at = @At("HEAD"), require = 0)
    private void perfectbodyscale$stripHiddenOverlays(CallbackInfo ci) {
        // Same stripping as the regular model; the slim model needs its own mixin because it is a
        // separate class.
        SkinOverlayStripper.stripHiddenOverlays(((Modelperfectbodyslim) (Object) this).Body);
    }
}
