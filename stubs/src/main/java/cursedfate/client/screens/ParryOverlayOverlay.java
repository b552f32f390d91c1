// Stand-in for cursedfate.client.screens.ParryOverlayOverlay (cursedfate 1.20.1, MCreator overlay): the parry icon on the HUD.
package cursedfate.client.screens;

import cursedfate.init.CursedfateModMobEffects;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber({Dist.CLIENT})
public class ParryOverlayOverlay {
	@SubscribeEvent(priority = EventPriority.NORMAL)
	public static void eventHandler(RenderGuiEvent.Pre event) {
		int w = event.getWindow().m_85445_();
		int h = event.getWindow().m_85446_();
		Player entity = Minecraft.m_91087_().f_91074_;
		if (entity != null && entity.m_21023_(CursedfateModMobEffects.PARRY.get()))
			event.getGuiGraphics().m_280163_(new ResourceLocation("cursedfate:textures/screens/parry.png"), w / 2 - 8, h / 2 + 10, 0, 0, 16, 16, 16, 16);
	}
}
