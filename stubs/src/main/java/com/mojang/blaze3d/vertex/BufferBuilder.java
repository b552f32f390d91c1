// Stand-in for com.mojang.blaze3d.vertex.BufferBuilder (Minecraft 1.20.1): nothing is uploaded, each drawn part is recorded.
package com.mojang.blaze3d.vertex;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import org.joml.Matrix4f;

public class BufferBuilder implements VertexConsumer {
    private final RenderType renderType;
    private final List<PartDraw> drawn;
    private PartDraw current;

    /**
     * Minecraft's BufferBuilder is built with a buffer capacity, not a render type and an output
     * list.
     */
    public BufferBuilder(RenderType renderType, List<PartDraw> drawn) {
        this.renderType = renderType;
        this.drawn = drawn;
    }

    @Override
    public void beginPart(ModelPart part, Matrix4f pose, float red, float green, float blue, float alpha,
            ResourceLocation sprite) {
        current = new PartDraw(renderType, part, new Matrix4f(pose), red, green, blue, alpha, sprite);
        drawn.add(current);
    }

    @Override
    public void m_5954_(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v,
            int overlay, int light, float normalX, float normalY, float normalZ) {
        // Position, colour, UV, overlay, light and normal are discarded and only the count grows,
        // whereas Minecraft's builder writes each vertex into its buffer.
        current.vertices++;
    }

    /** One model part drawn into a render type: the part, its pose, tint, atlas sprite (or null) and vertex count. */
    public static final class PartDraw {
        public final RenderType renderType;
        public final ModelPart part;
        public final Matrix4f pose;
        public final float red, green, blue, alpha;
        public final ResourceLocation sprite;
        public int vertices;

        PartDraw(RenderType renderType, ModelPart part, Matrix4f pose, float red, float green, float blue,
                float alpha, ResourceLocation sprite) {
            this.renderType = renderType;
            this.part = part;
            this.pose = pose;
            this.red = red;
            this.green = green;
            this.blue = blue;
            this.alpha = alpha;
            this.sprite = sprite;
        }

        @Override
        public String toString() {
            return renderType + " part=" + part.name + " rgba=" + red + "," + green + ","
                    + blue + "," + alpha + (sprite == null ? "" : " sprite=" + sprite) + " vertices=" + vertices;
        }
    }
}
