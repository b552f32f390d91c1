/*
 * Renders a client-side local player with the Perfect Body flag set and checks which extra draws
 * the layer adds. These are the worn chestplate's textures on the two extra arms, with leather
 * tint, overlay, trim and glint, or an item's own armor model placed where the extra arm sits. The
 * static helpers are shared with the other client tests through static imports.
 */
package com.soltera.perfectbodyscale.client;

import static org.junit.jupiter.api.Assertions.*;

import cursedfate.network.CursedfateModVariables;
import host.Host;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Function;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.armortrim.ArmorTrim;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

/** Job 29: the registered layer dresses the Perfect Body extra arms in the worn chestplate. */
class PerfectBodyArmorArmsLayerTest {
    /**
     * Static so that the other client tests can import it; every chestplate in these tests goes
     * into this slot.
     */
    static final EquipmentSlot CHEST = EquipmentSlot.CHEST;

    /**
     * Starts the host, adds a new local player with a random UUID to the client level, sets its
     * skin model name, and turns Perfect Body on through the cursedfate capability.
     */
    static LocalPlayer player(String skin) {
        Host.start();
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer p = new LocalPlayer(mc.f_91073_, UUID.randomUUID(), "PB" + skin);
        mc.f_91073_.m_7967_(p);
        p.modelName = skin;
        p.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null).PerfectBody = true;
        return p;
    }

    /** What the render drew besides the skinned models: "part texture-or-sprite [tint]". */
    static List<String> arms(LocalPlayer p) {
        // Draws that use the player's own texture (p.m_108560_()) are dropped. Each remaining draw
        // becomes its part name plus its sprite, or its texture when there is no sprite; the tint
        // is appended only when red + green + blue is not 3.
        return Minecraft.m_91087_().renderPlayer(p).drawn.stream().filter(d -> !p.m_108560_().equals(d.renderType.texture))
                .map(d -> d.part.name + " " + (d.sprite != null ? d.sprite : d.renderType.texture)
                        + (d.red + d.green + d.blue == 3 ? "" : " " + d.red + "," + d.green + "," + d.blue)).toList();
    }

    /**
     * The anonymous chestplate's client extension passes the original armor model to the given
     * function and renders whatever that returns, which lets a test swap in its own model.
     */
    static Item chestItem(ArmorMaterial material, Function<HumanoidModel<?>, HumanoidModel<?>> model) {
        return new ArmorItem(material, ArmorItem.Type.CHESTPLATE, new Item.Properties()) {
            @Override public void initializeClient(Consumer<IClientItemExtensions> consumer) {
                consumer.accept(new IClientItemExtensions() {
                    @Override public HumanoidModel<?> getHumanoidArmorModel(LivingEntity e, ItemStack s, EquipmentSlot slot, HumanoidModel<?> original) {
                        return model.apply(original);
                    }
                });
            }
        };
    }

    @Test
    void extraArmsWearTheChestplateOnBothSkins() {
        String iron = " minecraft:textures/models/armor/iron_layer_1.png";
        for (String skin : new String[] {"default", "slim"}) {
            LocalPlayer p = player(skin);
            // Perfect Body alone, with no chestplate, adds nothing.
            assertEquals(List.of(), arms(p));
            p.m_8061_(CHEST, new ItemStack(Items.f_42469_));
            assertEquals(List.of("right_arm_extra" + iron, "left_arm_extra" + iron), arms(p));
            p.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null).PerfectBody = false;
            assertEquals(List.of(), arms(p));
        }
    }

    @Test
    void dyedTrimGlintPassesNamespacedTextureAndItemModelArms() {
        LocalPlayer p = player("default");
        ItemStack leather = new ItemStack(Items.f_42408_);
        ((DyeableLeatherItem) Items.f_42408_).m_41115_(leather, 0x3366CC);
        ArmorTrim.setTrim(RegistryAccess.get(), leather, new ArmorTrim(new ResourceLocation("gold"), new ResourceLocation("coast")));
        leather.m_41663_(Enchantments.f_44965_, 1);
        p.m_8061_(CHEST, leather);
        String arm = "left_arm_extra minecraft:textures/";
        // Dye 0x3366CC gives a tint of 0x33/255 = 0.2, 0x66/255 = 0.4 and 0xCC/255 = 0.8. Entries
        // 4 to 7 are the left extra arm's four draws, which follow the first four.
        assertEquals(List.of(arm + "models/armor/leather_layer_1.png 0.2,0.4,0.8", arm + "models/armor/leather_layer_1_overlay.png",
                "left_arm_extra minecraft:trims/models/armor/coast_gold", arm + "misc/enchanted_glint_entity.png"), arms(p).subList(4, 8));
        p.m_8061_(CHEST, new ItemStack(Items.f_42469_));
        var slot = Minecraft.m_91087_().renderPlayer(p).drawn.stream().filter(d -> d.part.name.equals("right_arm_extra")).findFirst().get().pose;
        Vector3f slotCenter = slot.transformPosition(new Vector3f());
        HumanoidModel<?> own = new HumanoidModel<>(Minecraft.m_91087_().m_167973_().m_171103_(ModelLayers.f_171164_));
        // A marker value on the item model's right arm; the last assertion checks that rendering
        // leaves it at 3F.
        own.f_102811_.f_104200_ = 3F;
        ArmorMaterial named = new ArmorMaterial() {
            public int m_7366_(ArmorItem.Type type) { return 1; }
            public String m_6082_() { return "foo:bar"; }
            public float m_6651_() { return 0; }
        };
        p.m_8061_(CHEST, new ItemStack(chestItem(named, original -> own)));
        // The material name foo:bar splits into namespace foo and path bar for the texture, and
        // the item model's own arms are drawn instead of the extra-arm parts.
        assertEquals(List.of("right_arm foo:textures/models/armor/bar_layer_1.png", "left_arm foo:textures/models/armor/bar_layer_1.png"), arms(p));
        Vector3f ownCenter = Minecraft.m_91087_().renderPlayer(p).drawn.stream().filter(d -> d.part == own.f_102811_).findFirst().get().pose.transformPosition(new Vector3f(-1 / 16F, 4 / 16F, 0));
        // The point (-1/16, 4/16, 0) in the item arm's pose must land on the extra arm's origin to
        // within 1e-5.
        assertTrue(ownCenter.distance(slotCenter) < 1e-5, ownCenter + " vs " + slotCenter);
        assertEquals(3F, own.f_102811_.f_104200_);
    }
}
