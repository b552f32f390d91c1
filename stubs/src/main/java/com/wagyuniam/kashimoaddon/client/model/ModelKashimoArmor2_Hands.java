// Stand-in for com.wagyuniam.kashimoaddon.client.model.ModelKashimoArmor2_Hands (Kashimo addon, 1.20.1): the tier 2 amber armor model.
package com.wagyuniam.kashimoaddon.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.resources.ResourceLocation;

public class ModelKashimoArmor2_Hands {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("kashimo", "model_kashimo_armor_2_hands"), "main");

	public static LayerDefinition createBodyLayer() {
		return ModelKashimoArmor.createLayer(0.6F);
	}
}
