/*
 * Draws a second pair of arms, covered by the player's chestplate, on players whose capability
 * data has the PerfectBody flag set. The render callback anchors to the torso and can hand the
 * bare arms to the Kashimo compat. It then picks one of three ways to draw the chest armor:
 * built-in arm cubes when the item keeps the default outer armor model, the GeckoLib compat for
 * geo armor, or the resolved model's own arm parts moved to the extra-arm spots. The two baked
 * models are cached in static fields on first use.
 */
package com.soltera.perfectbodyscale.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import cursedfate.network.CursedfateModVariables;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.DyeableLeatherItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.armortrim.ArmorTrim;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.fml.ModList;

public class PerfectBodyArmorArmsLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    /**
     * Pivot of each extra arm in model pixels (1/16 block) from the torso origin, plus a z
     * rotation in radians. The baked cubes, the custom-model path and both compat calls all read
     * these, so changing one moves that arm in every path.
     */
    private static final float RIGHT_ARM_X = -6.1F;
    private static final float RIGHT_ARM_Y = 5.6F;
    private static final float RIGHT_ARM_Z = 1.0F;
    private static final float RIGHT_ARM_ZROT = 0.672F;
    private static final float LEFT_ARM_X = 6.0F;
    private static final float LEFT_ARM_Y = 5.7F;
    private static final float LEFT_ARM_Z = 1.0F;
    private static final float LEFT_ARM_ZROT = -0.6807F;
    /**
     * Centre of a standard arm relative to its shoulder pivot. The custom-model path shifts back
     * by this after positioning, so arm geometry built around its own pivot ends up centred on the
     * extra-arm point.
     */
    private static final float RIGHT_VANILLA_ARM_CENTER_X = -1.0F;
    private static final float LEFT_VANILLA_ARM_CENTER_X = 1.0F;
    private static final float VANILLA_ARM_CENTER_Y = 4.0F;
    /**
     * Checked once at class load; each compat class is only called when its flag is true.
     */
    private static final boolean GECKOLIB_LOADED = ModList.get().isLoaded("geckolib");
    private static final boolean KASHIMO_LOADED = ModList.get().isLoaded("kashimo");

    /**
     * Filled on first use by the two accessors below and never rebuilt.
     */
    private static ModelPart bakedExtraArmsRoot;
    private static HumanoidModel<AbstractClientPlayer> bakedOuterArmorModel;

    public PerfectBodyArmorArmsLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent) {
        super(parent);
    }

    /**
     * Layer render callback. It returns early, before pushing a pose, when the capability is
     * absent or its PerfectBody flag is false.
     */
    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource buffer, int light, AbstractClientPlayer player,
            float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw,
            float headPitch) {
        CursedfateModVariables.PlayerVariables pv = player
                .getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                .orElse(null);
        if (pv == null || !pv.PerfectBody) {
            return;
        }

        PlayerModel<AbstractClientPlayer> bodyModel = this.m_117386_();
        // Every return after this push must pop first; both the early exit below and the final
        // line do.
        poseStack.m_85836_();
        // Attach to the torso so the extra arms follow the body pose.
        bodyModel.f_102810_.m_104299_(poseStack);
        // This runs before the chest check, so these arms are drawn even when no armor is worn.
        if (KASHIMO_LOADED) {
            KashimoAmberArmsCompat.renderExtraArms(poseStack, buffer, light, player,
                    RIGHT_ARM_X, RIGHT_ARM_Y, RIGHT_ARM_Z, RIGHT_ARM_ZROT,
                    RIGHT_VANILLA_ARM_CENTER_X, LEFT_ARM_X, LEFT_ARM_Y, LEFT_ARM_Z, LEFT_ARM_ZROT,
                    LEFT_VANILLA_ARM_CENTER_X, VANILLA_ARM_CENTER_Y);
        }

        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        // Leaves when the chest slot holds anything but armor made for the chest slot, which
        // includes an empty stack.
        if (!(chest.m_41720_() instanceof ArmorItem armorItem) || armorItem.m_40402_() != EquipmentSlot.CHEST) {
            poseStack.m_85849_();
            return;
        }

        HumanoidModel<AbstractClientPlayer> defaultModel = bakedOuterArmorModel();
        // Forge lets the item supply its own model and returns the passed default when it does
        // not.
        HumanoidModel<?> resolvedModel = IClientItemExtensions.of(chest)
                .getHumanoidArmorModel(player, chest, EquipmentSlot.CHEST, defaultModel);
        // Reference equality separates the cases: getting the default back means texture-mapped
        // armor, which is drawn on the two baked extra-arm cubes.
        if (resolvedModel == defaultModel) {
            ModelPart extraArms = bakedExtraArms();
            renderArmorPasses(poseStack, buffer, light, player, chest, armorItem,
                    extraArms.m_171324_("right_arm_extra"));
            renderArmorPasses(poseStack, buffer, light, player, chest, armorItem,
                    extraArms.m_171324_("left_arm_extra"));
        } else if (GECKOLIB_LOADED && GeckoLibArmorCompat.isGeoArmor(resolvedModel)) {
            GeckoLibArmorCompat.renderExtraArms(poseStack, light, defaultModel, resolvedModel,
                    RIGHT_ARM_X, RIGHT_ARM_Y, RIGHT_ARM_Z, RIGHT_ARM_ZROT, RIGHT_VANILLA_ARM_CENTER_X,
                    LEFT_ARM_X, LEFT_ARM_Y, LEFT_ARM_Z, LEFT_ARM_ZROT, LEFT_VANILLA_ARM_CENTER_X,
                    VANILLA_ARM_CENTER_Y);
        } else {
            // Any other model is drawn by borrowing its two arm parts, the first with the
            // right-side constants and the second with the left.
            renderCustomModelArm(poseStack, buffer, light, player, chest, armorItem,
                    resolvedModel.f_102811_, RIGHT_ARM_X, RIGHT_ARM_Y, RIGHT_ARM_Z, RIGHT_ARM_ZROT,
                    RIGHT_VANILLA_ARM_CENTER_X);
            renderCustomModelArm(poseStack, buffer, light, player, chest, armorItem,
                    resolvedModel.f_102812_, LEFT_ARM_X, LEFT_ARM_Y, LEFT_ARM_Z, LEFT_ARM_ZROT,
                    LEFT_VANILLA_ARM_CENTER_X);
        }
        poseStack.m_85849_();
    }

    /**
     * Outer armor model baked once from the entity model set. Here it only serves as the default
     * for the Forge hook and the GeckoLib compat, and as the identity to compare against.
     */
    private static HumanoidModel<AbstractClientPlayer> bakedOuterArmorModel() {
        if (bakedOuterArmorModel == null) {
            ModelPart root = Minecraft.m_91087_().m_167973_().m_171103_(ModelLayers.f_171165_);
            bakedOuterArmorModel = new HumanoidModel<AbstractClientPlayer>(root);
            bakedOuterArmorModel.f_102610_ = false;
        }
        return bakedOuterArmorModel;
    }

    /**
     * Two 4x12x4 cubes spanning -6..6 on y, so each sits centred on its pivot, inflated by 1 pixel
     * and sampling the arm region at (40,16) of a 64x32 texture. The left copy is mirrored, and
     * the poses reuse the arm constants.
     */
    private static ModelPart bakedExtraArms() {
        if (bakedExtraArmsRoot == null) {
            MeshDefinition mesh = new MeshDefinition();
            PartDefinition root = mesh.m_171576_();
            root.m_171599_("right_arm_extra", CubeListBuilder.m_171558_()
                    .m_171514_(40, 16)
                    .m_171488_(-2.0F, -6.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(1.0F)),
                    PartPose.m_171423_(RIGHT_ARM_X, RIGHT_ARM_Y, RIGHT_ARM_Z,
                            0.0F, 0.0F, RIGHT_ARM_ZROT));
            root.m_171599_("left_arm_extra", CubeListBuilder.m_171558_()
                    .m_171514_(40, 16)
                    .m_171480_()
                    .m_171488_(-2.0F, -6.0F, -2.0F, 4.0F, 12.0F, 4.0F, new CubeDeformation(1.0F)),
                    PartPose.m_171423_(LEFT_ARM_X, LEFT_ARM_Y, LEFT_ARM_Z,
                            0.0F, 0.0F, LEFT_ARM_ZROT));
            bakedExtraArmsRoot = LayerDefinition.m_171565_(mesh, 64, 32).m_171564_();
        }
        return bakedExtraArmsRoot;
    }

    /**
     * Places a borrowed arm part at an extra-arm spot. For the right arm the stack moves (-6.1/16,
     * 5.6/16, 1/16) blocks, rotates 0.672, then moves (+1/16, -4/16, 0) to undo the arm centre.
     */
    private static void renderCustomModelArm(PoseStack poseStack, MultiBufferSource buffer, int light,
            AbstractClientPlayer player, ItemStack chest, ArmorItem armorItem, ModelPart armPart, float x,
            float y, float z, float zRot, float vanillaArmCenterX) {
        poseStack.m_85836_();
        poseStack.m_85837_(x / 16.0D, y / 16.0D, z / 16.0D);
        poseStack.m_252781_(Axis.f_252403_.m_252961_(zRot));
        poseStack.m_85837_(-vanillaArmCenterX / 16.0D, -VANILLA_ARM_CENTER_Y / 16.0D, 0.0D);

        // The part's own offset, rotation and scale are saved and neutralised so only the stack
        // transform places it, then written back so the model keeps the pose it had before this
        // call.
        float ox = armPart.f_104200_;
        float oy = armPart.f_104201_;
        float oz = armPart.f_104202_;
        float oxRot = armPart.f_104203_;
        float oyRot = armPart.f_104204_;
        float ozRot = armPart.f_104205_;
        float oxScale = armPart.f_233553_;
        float oyScale = armPart.f_233554_;
        float ozScale = armPart.f_233555_;
        armPart.f_104200_ = 0.0F;
        armPart.f_104201_ = 0.0F;
        armPart.f_104202_ = 0.0F;
        armPart.f_104203_ = 0.0F;
        armPart.f_104204_ = 0.0F;
        armPart.f_104205_ = 0.0F;
        armPart.f_233553_ = 1.0F;
        armPart.f_233554_ = 1.0F;
        armPart.f_233555_ = 1.0F;
        renderArmorPasses(poseStack, buffer, light, player, chest, armorItem, armPart);
        armPart.f_104200_ = ox;
        armPart.f_104201_ = oy;
        armPart.f_104202_ = oz;
        armPart.f_104203_ = oxRot;
        armPart.f_104204_ = oyRot;
        armPart.f_104205_ = ozRot;
        armPart.f_233553_ = oxScale;
        armPart.f_233554_ = oyScale;
        armPart.f_233555_ = ozScale;
        poseStack.m_85849_();
    }

    /**
     * Draws one arm part in the armor passes: a base texture, an untinted overlay when the item is
     * dyeable, then any trim, then glint.
     */
    private static void renderArmorPasses(PoseStack poseStack, MultiBufferSource buffer, int light,
            AbstractClientPlayer player, ItemStack chest, ArmorItem armorItem, ModelPart armPart) {
        if (armorItem instanceof DyeableLeatherItem dyeable) {
            // Colour is packed 0xRRGGBB; for example, 0xA06540 gives r=160/255≈0.63,
            // g=101/255≈0.40 and b=64/255≈0.25, which tint only the base pass.
            int color = dyeable.m_41121_(chest);
            float r = (float) (color >> 16 & 255) / 255.0F;
            float g = (float) (color >> 8 & 255) / 255.0F;
            float b = (float) (color & 255) / 255.0F;
            renderArmorLayer(poseStack, buffer, light, armPart, r, g, b,
                    armorTexture(player, chest, armorItem, null));
            renderArmorLayer(poseStack, buffer, light, armPart, 1.0F, 1.0F, 1.0F,
                    armorTexture(player, chest, armorItem, "overlay"));
        } else {
            renderArmorLayer(poseStack, buffer, light, armPart, 1.0F, 1.0F, 1.0F,
                    armorTexture(player, chest, armorItem, null));
        }

        // The trim sprite is chosen per armor material from the trim atlas and drawn untinted.
        ArmorTrim.m_266285_(player.m_9236_().m_9598_(), chest).ifPresent(trim -> {
            TextureAtlas atlas = Minecraft.m_91087_().m_91304_().m_119428_(Sheets.f_265912_);
            TextureAtlasSprite sprite = atlas.m_118316_(trim.m_267606_(armorItem.m_40401_()));
            VertexConsumer vc = sprite.m_118381_(buffer.m_6299_(Sheets.m_266442_()));
            armPart.m_104306_(poseStack, vc, light, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        });
        // The glint pass redraws the same geometry with the glint render type when the stack's
        // foil check is true.
        if (chest.m_41790_()) {
            VertexConsumer glintBuffer = buffer.m_6299_(RenderType.m_110484_());
            armPart.m_104306_(poseStack, glintBuffer, light, OverlayTexture.f_118083_,
                    1.0F, 1.0F, 1.0F, 1.0F);
        }
    }

    private static void renderArmorLayer(PoseStack poseStack, MultiBufferSource buffer, int light,
            ModelPart armPart, float r, float g, float b, ResourceLocation texture) {
        VertexConsumer vc = buffer.m_6299_(RenderType.m_110431_(texture));
        armPart.m_104306_(poseStack, vc, light, OverlayTexture.f_118083_, r, g, b, 1.0F);
    }

    /**
     * Builds the layer-1 path, splitting an optional namespace prefix off the material name. For
     * example, "iron" with type "overlay" gives
     * minecraft:textures/models/armor/iron_layer_1_overlay.png, and a null type drops the suffix.
     * Forge may substitute another path, which is used as returned.
     */
    private static ResourceLocation armorTexture(AbstractClientPlayer player, ItemStack stack, ArmorItem armorItem,
            String type) {
        String texture = armorItem.m_40401_().m_6082_();
        String domain = "minecraft";
        int idx = texture.indexOf(':');
        if (idx != -1) {
            domain = texture.substring(0, idx);
            texture = texture.substring(idx + 1);
        }

        String path = String.format(Locale.ROOT, "%s:textures/models/armor/%s_layer_1%s.png", domain, texture,
                type == null ? "" : "_" + type);
        String resolved = ForgeHooksClient.getArmorTexture(player, stack, path, EquipmentSlot.CHEST, type);
        return new ResourceLocation(resolved);
    }
}
