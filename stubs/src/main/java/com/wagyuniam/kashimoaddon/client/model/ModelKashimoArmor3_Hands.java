// Stand-in for com.wagyuniam.kashimoaddon.client.model.ModelKashimoArmor3_Hands (Kashimo addon, 1.20.1): the tier 3 amber armor model.
package com.wagyuniam.kashimoaddon.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class ModelKashimoArmor3_Hands<T extends Entity> extends ModelKashimoArmor<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("kashimo", "model_kashimo_armor_3_hands"), "main");

	public ModelKashimoArmor3_Hands(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		return createLayer(0.9F);
	}
}
