// Stand-in for net.minecraft.client.renderer.entity.EntityRenderer (Minecraft 1.20.1): renders one kind of entity.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    /**
     * Empty here; the real one draws the name tag.
     */
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer,
            int light) {
    }

    public abstract ResourceLocation m_5478_(T entity);
}
