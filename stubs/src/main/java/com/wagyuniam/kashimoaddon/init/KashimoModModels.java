// Stand-in for com.wagyuniam.kashimoaddon.init.KashimoModModels (Kashimo addon, 1.20.1): registers the amber armor model layers.
package com.wagyuniam.kashimoaddon.init;

import com.wagyuniam.kashimoaddon.client.model.ModelKashimoArmor;
import com.wagyuniam.kashimoaddon.client.model.ModelKashimoArmor2_Hands;
import com.wagyuniam.kashimoaddon.client.model.ModelKashimoArmor3_Hands;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class KashimoModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(ModelKashimoArmor.LAYER_LOCATION, ModelKashimoArmor::createBodyLayer);
		event.registerLayerDefinition(ModelKashimoArmor2_Hands.LAYER_LOCATION, ModelKashimoArmor2_Hands::createBodyLayer);
		event.registerLayerDefinition(ModelKashimoArmor3_Hands.LAYER_LOCATION, ModelKashimoArmor3_Hands::createBodyLayer);
	}
}
