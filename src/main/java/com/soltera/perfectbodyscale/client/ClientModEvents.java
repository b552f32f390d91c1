/*
 * On the client's mod event bus, when renderer layers are collected, looks up the player renderers
 * for the "default" and "slim" skins and passes each one a new PerfectBodyArmorArmsLayer built
 * around that same renderer.
 */
package com.soltera.perfectbodyscale.client;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Adds the Perfect Body armor arms layer to both player renderers.
 */
@Mod.EventBusSubscriber(modid = "perfectbody_scale", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEvents {

    @SubscribeEvent
    public static void onAddLayers(EntityRenderersEvent.AddLayers event) {
        for (String skin : new String[] {"default", "slim"}) {
            PlayerRenderer renderer = event.getSkin(skin);
            // A skin name with no renderer yields null, and it is skipped.
            if (renderer != null)
                renderer.m_115326_(new PerfectBodyArmorArmsLayer(renderer));
        }
    }
}
