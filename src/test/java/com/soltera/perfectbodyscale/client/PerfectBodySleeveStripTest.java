package com.soltera.perfectbodyscale.client;

import static com.soltera.perfectbodyscale.client.PerfectBodyArmorArmsLayerTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import cursedfate.client.model.Modelperfectbody;
import cursedfate.client.model.Modelperfectbodyslim;
import cursedfate.init.CursedfateModItems;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** Job 30: the woven Perfect Body models drop a sleeve overlay that is hidden or under a cursedfate chestplate. */
class PerfectBodySleeveStripTest {
    /** Cube counts of LeftArm_r1 and RightArmLayer_r1 after the player is rendered and then the model. */
    static List<Integer> sleeves(LocalPlayer p, boolean slim, String hidden, ItemStack chest) {
        p.hiddenModelParts.add(hidden);
        p.m_8061_(CHEST, chest);
        Minecraft mc = Minecraft.m_91087_();
        mc.renderPlayer(p);
        ModelPart root = mc.m_167973_().m_171103_(slim ? Modelperfectbodyslim.LAYER_LOCATION : Modelperfectbody.LAYER_LOCATION);
        EntityModel<?> model = slim ? new Modelperfectbodyslim<>(root) : new Modelperfectbody<>(root);
        model.m_7695_(new PoseStack(), new MultiBufferSource.BufferSource().m_6299_(RenderType.m_110458_(p.m_108560_())), 0xF000F0, 0, 1, 1, 1, 1);
        ModelPart body = root.m_171324_("Body");
        return List.of(body.m_171324_("LeftArm_r1").cubes().size(), body.m_171324_("RightArmLayer_r1").cubes().size());
    }

    @Test
    void hiddenSleevesAndCursedfateChestplateStripTheOverlay() {
        assertEquals(List.of(1, 2), sleeves(player("default"), false, "left_sleeve", ItemStack.f_41583_));
        assertEquals(List.of(2, 1), sleeves(player("slim"), true, "right_sleeve", ItemStack.f_41583_));
        assertEquals(List.of(1, 1), sleeves(player("default"), false, "hat", new ItemStack(CursedfateModItems.ARMOR_CHESTPLATE.get())));
        assertEquals(List.of(2, 2), sleeves(player("slim"), true, "hat", new ItemStack(Items.f_42469_)));
    }

    @Test
    void onlyTheShortestCubesWithinEpsilonAreKept() {
        sleeves(player("default"), false, "left_sleeve", ItemStack.f_41583_);
        MeshDefinition mesh = new MeshDefinition();
        mesh.m_171576_().m_171599_("LeftArm_r1", CubeListBuilder.m_171558_().m_171481_(0, 0, 0, 4, 12.02F, 4)
                .m_171481_(0, 0, 0, 4, 12, 4).m_171481_(0, 0, 0, 4, 12.005F, 4), PartPose.f_171404_);
        ModelPart body = LayerDefinition.m_171565_(mesh, 64, 64).m_171564_(), arm = body.m_171324_("LeftArm_r1");
        List<ModelPart.Cube> cubes = arm.cubes();
        SkinOverlayStripper.stripHiddenOverlays(body);
        assertEquals(cubes.subList(1, 3), arm.cubes());
    }
}
