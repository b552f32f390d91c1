// Stand-in for net.minecraft.client.renderer.Sheets (Minecraft 1.20.1): the armor trims atlas and its render type.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class Sheets {
    public static final ResourceLocation f_265912_ = new ResourceLocation("minecraft", "textures/atlas/armor_trims.png");
    private static final RenderType ARMOR_TRIMS_SHEET_TYPE = RenderType.m_110431_(f_265912_);

    public static RenderType m_266442_() {
        return ARMOR_TRIMS_SHEET_TYPE;
    }
}
