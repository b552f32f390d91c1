// Stand-in for com.mojang.blaze3d.vertex.VertexConsumer (Minecraft 1.20.1): receives the vertices of what is drawn.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import org.joml.Matrix4f;

public interface VertexConsumer {
    void m_5954_(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v,
            int overlay, int light, float normalX, float normalY, float normalZ);

    /** Host bookkeeping: a model part with cubes starts drawing here (sprite: set when drawn through an atlas sprite). */
    default void beginPart(ModelPart part, Matrix4f pose, float red, float green, float blue, float alpha,
            ResourceLocation sprite) {
    }
}
