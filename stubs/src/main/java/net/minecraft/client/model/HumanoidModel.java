// Stand-in for net.minecraft.client.model.HumanoidModel (Minecraft 1.20.1, with AgeableListModel's render): head, body, arms, legs.
package net.minecraft.client.model;

import java.util.List;
import java.util.function.Function;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart f_102808_;
    public final ModelPart f_102809_;
    public final ModelPart f_102810_;
    public final ModelPart f_102811_;
    public final ModelPart f_102812_;
    public final ModelPart f_102813_;
    public final ModelPart f_102814_;
    public boolean f_102817_;

    public HumanoidModel(ModelPart root) {
        this(root, RenderType::m_110458_);
    }

    public HumanoidModel(ModelPart root, Function<ResourceLocation, RenderType> renderType) {
        super(renderType);
        f_102808_ = root.m_171324_("head");
        f_102809_ = root.m_171324_("hat");
        f_102810_ = root.m_171324_("body");
        f_102811_ = root.m_171324_("right_arm");
        f_102812_ = root.m_171324_("left_arm");
        f_102813_ = root.m_171324_("right_leg");
        f_102814_ = root.m_171324_("left_leg");
    }

    public static MeshDefinition m_170681_(CubeDeformation grow, float yOffset) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        root.m_171599_("head", CubeListBuilder.m_171558_().m_171514_(0, 0).m_171488_(-4F, -8F, -4F, 8F, 8F, 8F, grow), PartPose.m_171419_(0F, yOffset, 0F));
        root.m_171599_("hat", CubeListBuilder.m_171558_().m_171514_(32, 0).m_171488_(-4F, -8F, -4F, 8F, 8F, 8F, grow.m_171469_(0.5F)), PartPose.m_171419_(0F, yOffset, 0F));
        root.m_171599_("body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4F, 0F, -2F, 8F, 12F, 4F, grow), PartPose.m_171419_(0F, yOffset, 0F));
        root.m_171599_("right_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-3F, -2F, -2F, 4F, 12F, 4F, grow), PartPose.m_171419_(-5F, 2F + yOffset, 0F));
        root.m_171599_("left_arm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171480_().m_171488_(-1F, -2F, -2F, 4F, 12F, 4F, grow), PartPose.m_171419_(5F, 2F + yOffset, 0F));
        root.m_171599_("right_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171488_(-2F, 0F, -2F, 4F, 12F, 4F, grow), PartPose.m_171419_(-1.9F, 12F + yOffset, 0F));
        root.m_171599_("left_leg", CubeListBuilder.m_171558_().m_171514_(0, 16).m_171480_().m_171488_(-2F, 0F, -2F, 4F, 12F, 4F, grow), PartPose.m_171419_(1.9F, 12F + yOffset, 0F));
        return mesh;
    }

    protected Iterable<ModelPart> m_5607_() {
        return List.of(f_102808_);
    }

    protected Iterable<ModelPart> m_5608_() {
        return List.of(f_102810_, f_102811_, f_102812_, f_102813_, f_102814_, f_102809_);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float red,
            float green, float blue, float alpha) {
        if (f_102610_) {
            poseStack.m_85836_();
            poseStack.m_85841_(0.75F, 0.75F, 0.75F);
            poseStack.m_85837_(0D, 1D, 0D);
            m_5607_().forEach(p -> p.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha));
            poseStack.m_85849_();
            poseStack.m_85836_();
            poseStack.m_85841_(0.5F, 0.5F, 0.5F);
            poseStack.m_85837_(0D, 1.5D, 0D);
            m_5608_().forEach(p -> p.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha));
            poseStack.m_85849_();
        } else {
            m_5607_().forEach(p -> p.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha));
            m_5608_().forEach(p -> p.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha));
        }
    }

    /**
     * Unlike the game's setupAnim, ageInTicks is never read, so the arms get no idle sway. There
     * is no riding, attack-swing, arm-pose or swimming pose either: only walk swing, head turn and
     * crouch are set.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
            float headPitch) {
        float deg = (float) Math.PI / 180F;
        f_102808_.f_104204_ = netHeadYaw * deg;
        f_102808_.f_104203_ = headPitch * deg;
        f_102810_.f_104204_ = 0F;
        float swing = limbSwing * 0.6662F;
        f_102811_.f_104203_ = (float) Math.cos(swing + Math.PI) * limbSwingAmount;
        f_102812_.f_104203_ = (float) Math.cos(swing) * limbSwingAmount;
        f_102811_.f_104205_ = 0F;
        f_102812_.f_104205_ = 0F;
        f_102813_.f_104203_ = (float) Math.cos(swing) * 1.4F * limbSwingAmount;
        f_102814_.f_104203_ = (float) Math.cos(swing + Math.PI) * 1.4F * limbSwingAmount;
        f_102813_.f_104204_ = f_102814_.f_104204_ = f_102813_.f_104205_ = f_102814_.f_104205_ = 0F;
        if (f_102817_) {
            f_102810_.f_104203_ = 0.5F;
            f_102811_.f_104203_ += 0.4F;
            f_102812_.f_104203_ += 0.4F;
            f_102813_.f_104202_ = f_102814_.f_104202_ = 4F;
            f_102813_.f_104201_ = f_102814_.f_104201_ = 12.2F;
            f_102808_.f_104201_ = 4.2F;
            f_102810_.f_104201_ = 3.2F;
            f_102811_.f_104201_ = f_102812_.f_104201_ = 5.2F;
        } else {
            f_102810_.f_104203_ = 0F;
            f_102813_.f_104202_ = f_102814_.f_104202_ = 0.1F;
            f_102813_.f_104201_ = f_102814_.f_104201_ = 12F;
            f_102808_.f_104201_ = 0F;
            f_102810_.f_104201_ = 0F;
            f_102811_.f_104201_ = f_102812_.f_104201_ = 2F;
        }
        f_102809_.m_104315_(f_102808_);
    }

    public void m_8009_(boolean visible) {
        f_102808_.f_104207_ = visible;
        f_102809_.f_104207_ = visible;
        f_102810_.f_104207_ = visible;
        f_102811_.f_104207_ = visible;
        f_102812_.f_104207_ = visible;
        f_102813_.f_104207_ = visible;
        f_102814_.f_104207_ = visible;
    }
}
