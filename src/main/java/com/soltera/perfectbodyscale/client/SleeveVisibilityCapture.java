package com.soltera.perfectbodyscale.client;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Stashes the {@link PlayerModel} about to be rendered and the player being
 * rendered, so {@link SkinOverlayStripper} can check whether the current
 * model's sleeves are visible.
 *
 * <p>Runs at HIGHEST priority so it fires before other
 * {@code RenderPlayerEvent.Pre} listeners.
 */
@Mod.EventBusSubscriber(value = Dist.CLIENT, modid = "perfectbody_scale")
public class SleeveVisibilityCapture {

    /** The model of the most recent player render, or {@code null} when no
     *  {@link RenderPlayerEvent.Pre} has fired yet. */
    public static PlayerModel<?> currentModel;

    /** The player of the most recent player render, or {@code null} when no
     *  {@link RenderPlayerEvent.Pre} has fired yet. */
    public static Player currentPlayer;

    /**
     * Both fields are overwritten on every pre-render and never cleared. Outside a render they
     * still hold the last player drawn, and currentPlayer may be null if the event's entity is.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        currentModel = (PlayerModel<?>) event.getRenderer().m_7200_();
        currentPlayer = event.getEntity();
    }
}
