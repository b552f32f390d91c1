/*
 * Draws a pair of extra arms from the Kashimo addon's armor models, choosing the model and texture
 * by the player's max-output stack count. renderExtraArms reads that count from the player
 * capability, bakes the arm parts on first need, recolors the texture through
 * AurasKashimoArmsCompat when that mod is loaded, poses both arms with
 * GeckoLibArmorCompat.setArmPose and renders them into one buffer. The six baked arm parts are
 * static and shared by every call, so each call overwrites their pose before drawing.
 */
package com.soltera.perfectbodyscale.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.wagyuniam.kashimoaddon.client.model.ModelKashimoArmor;
import com.wagyuniam.kashimoaddon.client.model.ModelKashimoArmor2_Hands;
import com.wagyuniam.kashimoaddon.client.model.ModelKashimoArmor3_Hands;
import com.wagyuniam.kashimoaddon.network.KashimoModVariables;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModList;

public class KashimoAmberArmsCompat {
    /**
     * Checked once when the class loads; the presence of the cursedfate_auras mod decides whether
     * textures are recolored.
     */
    private static final boolean AURAS_LOADED = ModList.get().isLoaded("cursedfate_auras");
    private static final ResourceLocation TIER_1_TEXTURE = new ResourceLocation("kashimo", "textures/entities/armortexture3.png");
    private static final ResourceLocation TIER_2_TEXTURE = new ResourceLocation("kashimo", "textures/entities/kashimoarmor2.png");
    private static final ResourceLocation TIER_3_TEXTURE = new ResourceLocation("kashimo", "textures/entities/kashimoarmor3.png");

    /**
     * All six are filled together by bakeModels and stay null until its first call.
     */
    private static ModelPart tier1Right, tier1Left;
    private static ModelPart tier2Right, tier2Left;
    private static ModelPart tier3Right, tier3Left;

    public static void renderExtraArms(
            PoseStack poseStack,
            MultiBufferSource buffer,
            int light,
            AbstractClientPlayer player,
            float rightX, float rightY, float rightZ, float rightZRot, float rightCenterX,
            float leftX, float leftY, float leftZ, float leftZRot, float leftCenterX,
            float centerY) {
        KashimoModVariables.PlayerVariables kv =
                player.getCapability(KashimoModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
        // Players without the capability get no extra arms.
        if (kv == null) return;

        double stacks = kv.RoslonKashimoMaxOutputStacks;
        ModelPart rightArm;
        ModelPart leftArm;
        ResourceLocation texture;
        // Only the exact stack values 1.0, 2.0 and 3.0 select a tier; any other value, such as 0.0
        // or 2.5, draws nothing and skips baking.
        if (stacks == 1.0) {
            bakeModels();
            rightArm = tier1Right;
            leftArm = tier1Left;
            texture = TIER_1_TEXTURE;
        } else if (stacks == 2.0) {
            bakeModels();
            rightArm = tier2Right;
            leftArm = tier2Left;
            texture = TIER_2_TEXTURE;
        } else if (stacks == 3.0) {
            bakeModels();
            rightArm = tier3Right;
            leftArm = tier3Left;
            texture = TIER_3_TEXTURE;
        } else {
            return;
        }

        if (AURAS_LOADED) {
            texture = AurasKashimoArmsCompat.recolor(texture, player);
        }

        // Both arms share one vertex consumer, and so one texture and one render type.
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110458_(texture));
        GeckoLibArmorCompat.setArmPose(rightArm, rightX, rightY, rightZ, rightZRot, rightCenterX, centerY);
        GeckoLibArmorCompat.setArmPose(leftArm, leftX, leftY, leftZ, leftZRot, leftCenterX, centerY);

        rightArm.m_104306_(poseStack, vc, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        leftArm.m_104306_(poseStack, vc, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
    }

    private static void bakeModels() {
        // tier1Right stands guard for all six parts because they are assigned in the same call, so
        // later calls return at once.
        if (tier1Right != null) return;

        // Each root is baked from the client's entity model set for its layer, and only its
        // RightArm and LeftArm children are kept.
        ModelPart root1 = Minecraft.m_91087_().m_167973_().m_171103_(ModelKashimoArmor.LAYER_LOCATION);
        tier1Right = root1.m_171324_("RightArm");
        tier1Left = root1.m_171324_("LeftArm");

        ModelPart root2 = Minecraft.m_91087_().m_167973_().m_171103_(ModelKashimoArmor2_Hands.LAYER_LOCATION);
        tier2Right = root2.m_171324_("RightArm");
        tier2Left = root2.m_171324_("LeftArm");

        ModelPart root3 = Minecraft.m_91087_().m_167973_().m_171103_(ModelKashimoArmor3_Hands.LAYER_LOCATION);
        tier3Right = root3.m_171324_("RightArm");
        tier3Left = root3.m_171324_("LeftArm");
    }
}
