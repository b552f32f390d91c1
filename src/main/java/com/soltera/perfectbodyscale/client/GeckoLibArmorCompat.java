/*
 * Draws a second pair of arms through an armor model by temporarily reposing a player's humanoid
 * model. renderExtraArms saves the visibility and arm transforms of baseModel, hides every part
 * but the two arms, places each arm with setArmPose, renders resolvedModel once, then puts the
 * saved state back. KashimoAmberArmsCompat also uses setArmPose to place its own arm parts.
 */
package com.soltera.perfectbodyscale.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;

import software.bernie.geckolib.renderer.GeoArmorRenderer;

public class GeckoLibArmorCompat {

    /**
     * True only when the model object also implements GeckoLib's GeoArmorRenderer.
     */
    public static boolean isGeoArmor(HumanoidModel<?> model) {
        return model instanceof GeoArmorRenderer;
    }

    public static void renderExtraArms(
            PoseStack poseStack,
            int light,
            HumanoidModel<AbstractClientPlayer> baseModel,
            HumanoidModel<?> resolvedModel,
            float rightX, float rightY, float rightZ, float rightZRot, float rightCenterX,
            float leftX, float leftY, float leftZ, float leftZRot, float leftCenterX,
            float centerY) {
        // Visibility and all six position and rotation values of both arms are saved because the
        // steps below overwrite them on baseModel.
        boolean headVisible = baseModel.f_102808_.f_104207_;
        boolean hatVisible = baseModel.f_102809_.f_104207_;
        boolean bodyVisible = baseModel.f_102810_.f_104207_;
        boolean rightArmVisible = baseModel.f_102811_.f_104207_;
        boolean leftArmVisible = baseModel.f_102812_.f_104207_;
        boolean rightLegVisible = baseModel.f_102813_.f_104207_;
        boolean leftLegVisible = baseModel.f_102814_.f_104207_;

        float rax = baseModel.f_102811_.f_104200_;
        float ray = baseModel.f_102811_.f_104201_;
        float raz = baseModel.f_102811_.f_104202_;
        float raxRot = baseModel.f_102811_.f_104203_;
        float rayRot = baseModel.f_102811_.f_104204_;
        float razRot = baseModel.f_102811_.f_104205_;

        float lax = baseModel.f_102812_.f_104200_;
        float lay = baseModel.f_102812_.f_104201_;
        float laz = baseModel.f_102812_.f_104202_;
        float laxRot = baseModel.f_102812_.f_104203_;
        float layRot = baseModel.f_102812_.f_104204_;
        float lazRot = baseModel.f_102812_.f_104205_;

        baseModel.f_102610_ = false;
        baseModel.f_102609_ = false;
        baseModel.f_102817_ = false;

        // Only the two arms stay visible, so the render draws the arm armor alone.
        baseModel.f_102808_.f_104207_ = false;
        baseModel.f_102809_.f_104207_ = false;
        baseModel.f_102810_.f_104207_ = false;
        baseModel.f_102813_.f_104207_ = false;
        baseModel.f_102814_.f_104207_ = false;

        baseModel.f_102811_.f_104207_ = true;
        baseModel.f_102812_.f_104207_ = true;

        setArmPose(baseModel.f_102811_, rightX, rightY, rightZ, rightZRot, rightCenterX, centerY);
        setArmPose(baseModel.f_102812_, leftX, leftY, leftZ, leftZRot, leftCenterX, centerY);

        // The pose changes are made on baseModel before this call; rendering passes a null vertex
        // consumer, no overlay and an opaque white color.
        resolvedModel.m_7695_(poseStack, null, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

        // Every saved visibility flag and arm transform is written back, so later renders of
        // baseModel see the state it had before this call.
        baseModel.f_102808_.f_104207_ = headVisible;
        baseModel.f_102809_.f_104207_ = hatVisible;
        baseModel.f_102810_.f_104207_ = bodyVisible;
        baseModel.f_102811_.f_104207_ = rightArmVisible;
        baseModel.f_102812_.f_104207_ = leftArmVisible;
        baseModel.f_102813_.f_104207_ = rightLegVisible;
        baseModel.f_102814_.f_104207_ = leftLegVisible;
        baseModel.f_102811_.f_104200_ = rax;
        baseModel.f_102811_.f_104201_ = ray;
        baseModel.f_102811_.f_104202_ = raz;
        baseModel.f_102811_.f_104203_ = raxRot;
        baseModel.f_102811_.f_104204_ = rayRot;
        baseModel.f_102811_.f_104205_ = razRot;
        baseModel.f_102812_.f_104200_ = lax;
        baseModel.f_102812_.f_104201_ = lay;
        baseModel.f_102812_.f_104202_ = laz;
        baseModel.f_102812_.f_104203_ = laxRot;
        baseModel.f_102812_.f_104204_ = layRot;
        baseModel.f_102812_.f_104205_ = lazRot;
    }

    /**
     * Sets the pivot so the arm-local point (centerX, centerY) lands on (slotX, slotY) after
     * rotating by zRot about Z, and zeroes the X and Y rotations. With zRot 0 the pivot is just
     * slot minus center; with zRot = pi/2 (cos 0, sin 1), x becomes slotX + centerY and y becomes
     * slotY - centerX.
     */
    static void setArmPose(ModelPart arm, float slotX, float slotY, float slotZ, float zRot, float centerX, float centerY) {
        float cos = Mth.m_14089_(zRot);
        float sin = Mth.m_14031_(zRot);
        arm.f_104200_ = slotX - (centerX * cos - centerY * sin);
        arm.f_104201_ = slotY - (centerX * sin + centerY * cos);
        arm.f_104202_ = slotZ;
        arm.f_104203_ = 0.0F;
        arm.f_104204_ = 0.0F;
        arm.f_104205_ = zRot;
    }
}
