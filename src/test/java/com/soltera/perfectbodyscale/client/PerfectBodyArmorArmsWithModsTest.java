/*
 * With GeckoLib, the Kashimo addon and Auras loaded, checks the arms drawn for a slim Perfect Body
 * player. For each max-output tier they get the Kashimo texture, coloured by the AuraColor in
 * persistent data. A GeckoLib chestplate model draws only its own right and left arms.
 */
package com.soltera.perfectbodyscale.client;

import static com.soltera.perfectbodyscale.client.PerfectBodyArmorArmsLayerTest.*;
import static org.junit.jupiter.api.Assertions.*;

import com.wagyuniam.kashimoaddon.network.KashimoModVariables;
import java.util.List;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

/** Job 29 with GeckoLib, Kashimo and Auras present: Geo armor arms only; Kashimo amber arms per tier, recoloured. */
class PerfectBodyArmorArmsWithModsTest {
    @Test
    void amberArmsPerTierAndGeckoArmorArmsOnly() {
        LocalPlayer p = player("slim");
        p.getPersistentData().m_128405_("AuraColor", 0xFF8800);
        KashimoModVariables.PlayerVariables kv = p.getCapability(KashimoModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
        String[] textures = {"armortexture3", "kashimoarmor2", "kashimoarmor3"};
        for (int tier = 1; tier <= 3; tier++) {
            kv.RoslonKashimoMaxOutputStacks = tier;
            // Tier n picks textures[n - 1], and an AuraColor of 0xFF8800 becomes the _ff8800
            // suffix of the dynamic texture.
            String t = " cursedfate_auras:dynamic/kashimo/textures/entities/" + textures[tier - 1] + "_ff8800.png";
            assertEquals(List.of("RightArm" + t, "LeftArm" + t), arms(p));
        }
        kv.RoslonKashimoMaxOutputStacks = 0;
        // Tier 0 draws no Kashimo arms.
        assertEquals(List.of(), arms(p));
        GeoArmorRenderer geo = new GeoArmorRenderer(new ResourceLocation("foo", "textures/armor/geo.png"));
        p.m_8061_(CHEST, new ItemStack(chestItem(ArmorMaterials.IRON, original -> {
            // The model function prepares the renderer for this player and slot, then returns it
            // in place of the vanilla model.
            geo.prepForRender(p, null, CHEST, original);
            return geo;
        })));
        assertEquals(List.of("right_arm foo:textures/armor/geo.png", "left_arm foo:textures/armor/geo.png"), arms(p));
    }
}
