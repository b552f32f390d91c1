// Stand-in for net.minecraft.client.renderer.entity.player.PlayerRenderer (Minecraft 1.20.1 + Forge 47): player render with RenderPlayerEvent.Pre.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public PlayerRenderer(EntityModelSet models, boolean slim) {
        // Unlike the game's renderer, no render layers are added (the game adds armor, held items,
        // cape and others).
        super(new PlayerModel<>(models.m_171103_(slim ? ModelLayers.f_171166_ : ModelLayers.f_171162_), slim));
    }

    @Override
    public void m_7392_(AbstractClientPlayer player, float yaw, float partialTick, PoseStack poseStack,
            MultiBufferSource buffer, int light) {
        setModelProperties(player);
        if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, this, poseStack, buffer, light)))
            return;
        // Unlike Forge, no RenderPlayerEvent.Post follows.
        super.m_7392_(player, yaw, partialTick, poseStack, buffer, light);
    }

    private void setModelProperties(AbstractClientPlayer player) {
        // Only outer parts are set; the game also sets arm poses and crouching.
        PlayerModel<AbstractClientPlayer> model = m_7200_();
        model.m_8009_(true);
        model.f_102809_.f_104207_ = player.isModelPartShown("hat");
        model.f_103378_.f_104207_ = player.isModelPartShown("jacket");
        model.f_103376_.f_104207_ = player.isModelPartShown("left_pants_leg");
        model.f_103377_.f_104207_ = player.isModelPartShown("right_pants_leg");
        model.f_103374_.f_104207_ = player.isModelPartShown("left_sleeve");
        model.f_103375_.f_104207_ = player.isModelPartShown("right_sleeve");
    }

    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) {
        return player.m_108560_();
    }
}
