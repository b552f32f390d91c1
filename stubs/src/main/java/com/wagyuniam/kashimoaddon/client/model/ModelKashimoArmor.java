// Stand-in for com.wagyuniam.kashimoaddon.client.model.ModelKashimoArmor (Kashimo addon, 1.20.1): the tier 1 amber armor model layer (tiers 2 and 3 share its shape).
package com.wagyuniam.kashimoaddon.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;

public class ModelKashimoArmor {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("kashimo", "model_kashimo_armor"), "main");

	public static LayerDefinition createBodyLayer() {
		return createLayer(0.3F);
	}

	/** Amber over the torso and arms, thicker with each tier. */
	static LayerDefinition createLayer(float grow) {
		MeshDefinition mesh = new MeshDefinition();
		PartDefinition root = mesh.m_171576_();
		root.m_171599_("Body", CubeListBuilder.m_171558_().m_171514_(16, 16).m_171488_(-4, 0, -2, 8, 12, 4, new CubeDeformation(grow)), PartPose.m_171419_(0, 0, 0));
		root.m_171599_("RightArm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171488_(-3, -2, -2, 4, 12, 4, new CubeDeformation(grow)), PartPose.m_171419_(-5, 2, 0));
		root.m_171599_("LeftArm", CubeListBuilder.m_171558_().m_171514_(40, 16).m_171480_().m_171488_(-1, -2, -2, 4, 12, 4, new CubeDeformation(grow)), PartPose.m_171419_(5, 2, 0));
		return LayerDefinition.m_171565_(mesh, 64, 64);
	}
}
