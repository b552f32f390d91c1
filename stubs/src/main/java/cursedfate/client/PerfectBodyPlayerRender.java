// Stand-in for cursedfate's Perfect Body player render (cursedfate 1.20.1, client): a Perfect Body player is drawn with the Perfect Body model of its skin, baked once as a renderer keeps its model.
package cursedfate.client;

import cursedfate.client.model.Modelperfectbody;
import cursedfate.client.model.Modelperfectbodyslim;
import cursedfate.network.CursedfateModVariables;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = {Dist.CLIENT})
public class PerfectBodyPlayerRender {
	private static final Map<String, EntityModel<Entity>> MODELS = new HashMap<>();

	@SubscribeEvent
	public static void renderPerfectBody(RenderPlayerEvent.Pre event) {
		if (!(event.getEntity() instanceof AbstractClientPlayer player)
				|| !player.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new CursedfateModVariables.PlayerVariables()).PerfectBody)
			return;
		EntityModelSet models = Minecraft.m_91087_().m_167973_();
		EntityModel<Entity> model = MODELS.computeIfAbsent(player.m_108564_(), skin -> "slim".equals(skin)
				? new Modelperfectbodyslim<>(models.m_171103_(Modelperfectbodyslim.LAYER_LOCATION))
				: new Modelperfectbody<>(models.m_171103_(Modelperfectbody.LAYER_LOCATION)));
		model.m_7695_(event.getPoseStack(), event.getMultiBufferSource().m_6299_(RenderType.m_110458_(player.m_108560_())), event.getPackedLight(),
				OverlayTexture.f_118083_, 1F, 1F, 1F, 1F);
	}
}
