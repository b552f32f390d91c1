package com.soltera.perfectbodyscale.mixin;

import com.soltera.perfectbodyscale.client.FistParryClientState;

import cursedfate.client.screens.ParryOverlayOverlay;
import cursedfate.init.CursedfateModMobEffects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = ParryOverlayOverlay.class, remap = false)
public class ParryOverlayOverlayMixin {

    private static final ResourceLocation FIST_PARRY_TEXTURE = new ResourceLocation(
        "perfectbody_scale",
        "textures/screens/fistparry.png"
    );
    private static final String BLIT_TARGET =
        "Lnet/minecraft/client/gui/GuiGraphics;m_280163_(Lnet/minecraft/resources/ResourceLocation;IIFFIIII)V";

    /**
     * Replace the parry icon with the fist texture while the parry effect is active and the
     * local "fist parry" flag is set; otherwise draw the original icon.
     *
     * The flag is cleared as soon as the parry effect is no longer active.
     */
    @Redirect(method = "eventHandler", at = @At(value = "INVOKE", target = BLIT_TARGET), require = 0)
    private static void perfectbodyscale$fistParryIcon(
        GuiGraphics guiGraphics,
        ResourceLocation originalTexture,
        int x,
        int y,
        float uOffset,
        float vOffset,
        int uWidth,
        int vHeight,
        int textureWidth,
        int textureHeight
    ) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        boolean hasParry = player != null && player.m_21023_(CursedfateModMobEffects.PARRY.get());
        // The flag is cleared on any frame without Parry, so a later parry shows the normal icon
        // unless the flag is set again.
        if (!hasParry) {
            FistParryClientState.set(false);
        }
        boolean fistParry = hasParry && FistParryClientState.isActive();

        if (fistParry) {
            // The fist texture is drawn as a full 16x16 image from its origin, ignoring the
            // original UV offsets and texture size.
            guiGraphics.m_280411_(FIST_PARRY_TEXTURE, x, y, uWidth, vHeight, 0.0F, 0.0F, 16, 16, 16, 16);
        } else {
            guiGraphics.m_280163_(originalTexture, x, y, uOffset, vOffset, uWidth, vHeight, textureWidth, textureHeight);
        }
    }
}
