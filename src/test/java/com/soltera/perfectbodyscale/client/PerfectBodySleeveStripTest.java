/*
 * Checks that the Perfect Body arm models lose a sleeve overlay cube when that sleeve is hidden or
 * a cursedfate chestplate is worn, and that the stripper keeps only the shortest cubes. The counts
 * come from the parts whose names end in _r1, as the player's render drew them.
 */
package com.soltera.perfectbodyscale.client;

import static com.soltera.perfectbodyscale.client.PerfectBodyArmorArmsLayerTest.*;
import static org.junit.jupiter.api.Assertions.*;

import cursedfate.init.CursedfateModItems;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** Job 30: the woven Perfect Body models drop a sleeve overlay that is hidden or under a cursedfate chestplate. */
class PerfectBodySleeveStripTest {
    /** Cube counts of LeftArm_r1 and RightArmLayer_r1 as the player's render drew them. */
    static List<Integer> sleeves(LocalPlayer p, String hidden, ItemStack chest) {
        // Hidden part names are added rather than replaced, so a reused player keeps the ones
        // added earlier.
        p.hiddenModelParts.add(hidden);
        p.m_8061_(CHEST, chest);
        // Collectors.toMap throws if the same _r1 part name is drawn twice.
        Map<String, Integer> drawn = Minecraft.m_91087_().renderPlayer(p).drawn.stream().filter(d -> d.part.name.endsWith("_r1"))
                .collect(Collectors.toMap(d -> d.part.name, d -> d.part.cubes().size()));
        return List.of(drawn.get("LeftArm_r1"), drawn.get("RightArmLayer_r1"));
    }

    @Test
    void hiddenSleevesAndCursedfateChestplateStripTheOverlay() {
        assertEquals(List.of(1, 2), sleeves(player("default"), "left_sleeve", ItemStack.f_41583_));
        assertEquals(List.of(2, 1), sleeves(player("slim"), "right_sleeve", ItemStack.f_41583_));
        LocalPlayer p = player("default");
        // Even with only the hat hidden, the cursedfate chestplate strips both sleeves down to one
        // cube.
        assertEquals(List.of(1, 1), sleeves(p, "hat", new ItemStack(CursedfateModItems.ARMOR_CHESTPLATE.get())));
        // Taking the chestplate off the same player brings both overlays back.
        assertEquals(List.of(2, 2), sleeves(p, "hat", ItemStack.f_41583_));
        // A chestplate that is not from cursedfate does not strip anything.
        assertEquals(List.of(2, 2), sleeves(player("slim"), "hat", new ItemStack(Items.f_42469_)));
    }

    @Test
    void onlyTheShortestCubesWithinEpsilonAreKept() {
        sleeves(player("default"), "left_sleeve", ItemStack.f_41583_);
        MeshDefinition mesh = new MeshDefinition();
        mesh.m_171576_().m_171599_("LeftArm_r1", CubeListBuilder.m_171558_().m_171481_(0, 0, 0, 4, 12.02F, 4)
                .m_171481_(0, 0, 0, 4, 12, 4).m_171481_(0, 0, 0, 4, 12.005F, 4), PartPose.f_171404_);
        ModelPart body = LayerDefinition.m_171565_(mesh, 64, 64).m_171564_(), arm = body.m_171324_("LeftArm_r1");
        List<ModelPart.Cube> cubes = arm.cubes();
        SkinOverlayStripper.stripHiddenOverlays(body);
        // The heights are 12.02, 12 and 12.005. The shortest is 12, 12.005 lies within the epsilon
        // and 12.02 does not, so cubes 1 and 2 are kept in their original order.
        assertEquals(cubes.subList(1, 3), arm.cubes());
    }
}
