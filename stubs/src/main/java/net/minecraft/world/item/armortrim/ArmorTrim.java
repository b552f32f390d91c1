// Stand-in for net.minecraft.world.item.armortrim.ArmorTrim (Minecraft 1.20.1): a trim (material + pattern) stored in the stack's "Trim" tag.
package net.minecraft.world.item.armortrim;

import java.util.Optional;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;

public class ArmorTrim {
    public static final String TAG_TRIM_ID = "Trim";
    private final ResourceLocation material;
    private final ResourceLocation pattern;

    public ArmorTrim(ResourceLocation material, ResourceLocation pattern) {
        this.material = material;
        this.pattern = pattern;
    }

    public ResourceLocation material() { return material; }
    public ResourceLocation pattern() { return pattern; }

    /** getTrim: the trim of an armor stack, from its {Trim:{material, pattern}} tag */
    public static Optional<ArmorTrim> m_266285_(RegistryAccess registries, ItemStack stack) {
        if (!(stack.m_41720_() instanceof ArmorItem) || stack.m_41783_() == null) return Optional.empty();
        CompoundTag trim = stack.m_41737_(TAG_TRIM_ID);
        if (trim == null) return Optional.empty();
        ResourceLocation m = ResourceLocation.m_135820_(trim.m_128461_("material"));
        ResourceLocation p = ResourceLocation.m_135820_(trim.m_128461_("pattern"));
        return m == null || p == null ? Optional.empty() : Optional.of(new ArmorTrim(m, p));
    }

    /** Writes the trim into the stack's tag (the game's setTrim). */
    public static boolean setTrim(RegistryAccess registries, ItemStack stack, ArmorTrim trim) {
        // Always true and writes to any stack; the game's setTrim returns false for items not
        // tagged as trimmable armor.
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("material", trim.material.toString());
        tag.m_128359_("pattern", trim.pattern.toString());
        stack.m_41784_().m_128365_(TAG_TRIM_ID, tag);
        return true;
    }

    /** outerTexture: "<pattern ns>:trims/models/armor/<pattern>_<material>" ("_darker" on armor of the trim's own material) */
    public ResourceLocation m_267606_(ArmorMaterial armorMaterial) {
        return new ResourceLocation(pattern.m_135827_(), "trims/models/armor/" + pattern.m_135815_() + "_" + suffix(armorMaterial));
    }

    private String suffix(ArmorMaterial armorMaterial) {
        String name = material.m_135815_();
        return name.equals(armorMaterial.m_6082_()) ? name + "_darker" : name;
    }
}
