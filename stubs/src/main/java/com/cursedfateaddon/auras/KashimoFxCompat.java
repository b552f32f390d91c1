// Stand-in for com.cursedfateaddon.auras.KashimoFxCompat (cursedfate auras addon, 1.20.1): tinted copies of Kashimo textures.
package com.cursedfateaddon.auras;

import java.util.Locale;

import net.minecraft.resources.ResourceLocation;

public class KashimoFxCompat {
	/** The location of the texture recoloured to {@code color} (RGB); the addon generates it as a dynamic texture under that name. */
	public static ResourceLocation recolorEntityTexture(ResourceLocation texture, int color) {
		String path = texture.m_135815_().replaceAll("\\.png$", "");
		return new ResourceLocation("cursedfate_auras",
				String.format(Locale.ROOT, "dynamic/%s/%s_%06x.png", texture.m_135827_(), path, color & 0xFFFFFF));
	}
}
