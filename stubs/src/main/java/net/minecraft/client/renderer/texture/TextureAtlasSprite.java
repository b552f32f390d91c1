// Stand-in for net.minecraft.client.renderer.texture.TextureAtlasSprite (Minecraft 1.20.1): a named sprite covering its whole atlas.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.SpriteCoordinateExpander;
import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    public final ResourceLocation name;
    private final float u0 = 0F, u1 = 1F, v0 = 0F, v1 = 1F;

    TextureAtlasSprite(ResourceLocation name) {
        this.name = name;
    }

    public float m_118367_(double u) {
        return u0 + (u1 - u0) * (float) u / 16F;
    }

    public float m_118393_(double v) {
        return v0 + (v1 - v0) * (float) v / 16F;
    }

    public VertexConsumer m_118381_(VertexConsumer consumer) {
        return new SpriteCoordinateExpander(consumer, this);
    }
}
