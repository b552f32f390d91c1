// Stand-in for cursedfate.client.model.Modelperfectbody (cursedfate 1.20.1, Blockbench export): the Perfect Body player model (four arms, classic skin).
package cursedfate.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class Modelperfectbody<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("cursedfate", "modelperfectbody"), "main");
	public final ModelPart Head, Body, RightArm, LeftArm, RightLeg, LeftLeg;

	public Modelperfectbody(ModelPart root) {
		Head = root.m_171324_("Head");
		Body = root.m_171324_("Body");
		RightArm = root.m_171324_("RightArm");
		LeftArm = root.m_171324_("LeftArm");
		RightLeg = root.m_171324_("RightLeg");
		LeftLeg = root.m_171324_("LeftLeg");
	}

	/** Skin, texture 64x64: each limb is a cube plus its overlay cube inflated by 0.25; the Body carries the two extra arms. */
	public static LayerDefinition createBodyLayer() {
		return createLayer(4F);
	}

	static LayerDefinition createLayer(float armWidth) {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.m_171576_();
		root.m_171599_("Head", limb(0, 0, 32, 0, -4, -8, -4, 8, 8, 8, 0.5F), PartPose.m_171419_(0, 0, 0));
		PartDefinition body = root.m_171599_("Body", limb(16, 16, 16, 32, -4, 0, -2, 8, 12, 4, 0.25F), PartPose.m_171419_(0, 0, 0));
		body.m_171599_("LeftArm_r1", limb(32, 48, 48, 48, -1, -2, -2, armWidth, 12, 4, 0.25F), PartPose.m_171423_(6.0F, 5.7F, 1.0F, 0, 0, -0.6807F));
		body.m_171599_("RightArmLayer_r1", limb(40, 16, 40, 32, 1 - armWidth, -2, -2, armWidth, 12, 4, 0.25F), PartPose.m_171423_(-6.1F, 5.6F, 1.0F, 0, 0, 0.672F));
		root.m_171599_("RightArm", limb(40, 16, 40, 32, 1 - armWidth, -2, -2, armWidth, 12, 4, 0.25F), PartPose.m_171419_(-5, 2, 0));
		root.m_171599_("LeftArm", limb(32, 48, 48, 48, -1, -2, -2, armWidth, 12, 4, 0.25F), PartPose.m_171419_(5, 2, 0));
		root.m_171599_("RightLeg", limb(0, 16, 0, 32, -2, 0, -2, 4, 12, 4, 0.25F), PartPose.m_171419_(-1.9F, 12, 0));
		root.m_171599_("LeftLeg", limb(16, 48, 0, 48, -2, 0, -2, 4, 12, 4, 0.25F), PartPose.m_171419_(1.9F, 12, 0));
		return LayerDefinition.m_171565_(mesh, 64, 64);
	}

	private static CubeListBuilder limb(int u, int v, int overlayU, int overlayV, float x, float y, float z, float w, float h, float d, float overlayGrow) {
		return CubeListBuilder.m_171558_().m_171514_(u, v).m_171488_(x, y, z, w, h, d, new CubeDeformation(0))
				.m_171514_(overlayU, overlayV).m_171488_(x, y, z, w, h, d, new CubeDeformation(overlayGrow));
	}

	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		Head.f_104204_ = netHeadYaw / (180F / (float) Math.PI);
		Head.f_104203_ = headPitch / (180F / (float) Math.PI);
	}

	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		for (ModelPart part : new ModelPart[] {Head, Body, RightArm, LeftArm, RightLeg, LeftLeg})
			part.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
