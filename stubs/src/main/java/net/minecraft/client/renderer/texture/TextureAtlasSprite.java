// Stand-in for net.minecraft.client.renderer.texture.TextureAtlasSprite (Minecraft 1.20.1): a named sprite of an atlas.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.SpriteCoordinateExpander;
import net.minecraft.resources.ResourceLocation;

/**
 * Keeps just a name; real sprites also have UV bounds.
 */
public class TextureAtlasSprite {
    public final ResourceLocation name;

    TextureAtlasSprite(ResourceLocation name) {
        this.name = name;
    }

    public VertexConsumer m_118381_(VertexConsumer consumer) {
        return new SpriteCoordinateExpander(consumer, this);
    }
}
