// Stand-in for cursedfate.init.CursedfateModModels (cursedfate 1.20.1, MCreator): registers cursedfate's model layers on the client.
package cursedfate.init;

import cursedfate.client.model.Modelperfectbody;
import cursedfate.client.model.Modelperfectbodyslim;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class CursedfateModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(Modelperfectbody.LAYER_LOCATION, Modelperfectbody::createBodyLayer);
		event.registerLayerDefinition(Modelperfectbodyslim.LAYER_LOCATION, Modelperfectbodyslim::createBodyLayer);
	}
}
