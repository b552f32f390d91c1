// Stand-in for net.minecraft.client.renderer.SpriteCoordinateExpander (Minecraft 1.20.1): draws through an atlas sprite (recorded with the part; nothing is textured).
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import org.joml.Matrix4f;

public class SpriteCoordinateExpander implements VertexConsumer {
    private final VertexConsumer delegate;
    private final TextureAtlasSprite sprite;

    public SpriteCoordinateExpander(VertexConsumer delegate, TextureAtlasSprite sprite) {
        this.delegate = delegate;
        this.sprite = sprite;
    }

    @Override
    public void beginPart(ModelPart part, Matrix4f pose, float red, float green, float blue, float alpha,
            ResourceLocation spriteName) {
        delegate.beginPart(part, pose, red, green, blue, alpha, sprite.name);
    }

    @Override
    public void m_5954_(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v,
            int overlay, int light, float normalX, float normalY, float normalZ) {
        // U and v pass unchanged; the real expander maps them into the sprite's atlas area.
        delegate.m_5954_(x, y, z, red, green, blue, alpha, u, v, overlay, light, normalX, normalY, normalZ);
    }
}
