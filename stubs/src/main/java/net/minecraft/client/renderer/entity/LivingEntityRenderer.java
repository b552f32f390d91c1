// Stand-in for net.minecraft.client.renderer.entity.LivingEntityRenderer (Minecraft 1.20.1): renders the model then each layer.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T>
        implements RenderLayerParent<T, M> {
    protected M f_115290_;
    protected final List<RenderLayer<T, M>> f_115291_ = new ArrayList<>();

    public LivingEntityRenderer(M model) {
        this.f_115290_ = model;
    }

    public final boolean m_115326_(RenderLayer<T, M> layer) {
        return f_115291_.add(layer);
    }

    @Override
    public M m_7200_() {
        return f_115290_;
    }

    @Override
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer,
            int light) {
        poseStack.m_85836_();
        f_115290_.f_102609_ = false;
        f_115290_.f_102610_ = false;
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180F - yaw));
        poseStack.m_85841_(-1F, -1F, 1F);
        poseStack.m_85837_(0D, -1.501D, 0D);
        // Limb swing and head angles stay zero and age is the partial tick; the real renderer
        // derives them from the entity.
        float limbSwing = 0F, limbSwingAmount = 0F, ageInTicks = partialTick, netHeadYaw = 0F, headPitch = 0F;
        f_115290_.m_6839_(entity, limbSwing, limbSwingAmount, partialTick);
        f_115290_.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        // The overlay is fixed; the real renderer derives it from the entity's hurt state.
        f_115290_.m_7695_(poseStack, buffer.m_6299_(f_115290_.m_103119_(m_5478_(entity))), light,
                OverlayTexture.f_118083_, 1F, 1F, 1F, 1F);
        for (RenderLayer<T, M> layer : f_115291_)
            layer.m_6494_(poseStack, buffer, light, entity, limbSwing, limbSwingAmount, partialTick, ageInTicks,
                    netHeadYaw, headPitch);
        poseStack.m_85849_();
        super.m_7392_(entity, yaw, partialTick, poseStack, buffer, light);
    }
}
