/*
 * Recolors an entity texture with a colour resolved for that entity, handing both steps to the
 * aura addon's Kashimo and Limitless helpers.
 */
package com.soltera.perfectbodyscale.client;

import com.cursedfateaddon.auras.KashimoFxCompat;
import com.cursedfateaddon.auras.LimitlessFxCompat;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class AurasKashimoArmsCompat {
	public static ResourceLocation recolor(ResourceLocation texture, Entity player) {
		return KashimoFxCompat.recolorEntityTexture(texture, LimitlessFxCompat.resolveColor(player));
	}
}
