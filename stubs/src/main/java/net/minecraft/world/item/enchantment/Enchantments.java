// Stand-in for net.minecraft.world.item.enchantment.Enchantments (Minecraft 1.20.1): the vanilla enchantments used, by id.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public final class Enchantments {
    /**
     * Only protection and looting are known, so any other id gives null from byId.
     */
    private static final Map<ResourceLocation, Enchantment> BY_ID = new LinkedHashMap<>();
    /** ALL_DAMAGE_PROTECTION */
    public static final Enchantment f_44965_ = register("protection", new ProtectionEnchantment());
    /** MOB_LOOTING */
    public static final Enchantment f_44982_ = register("looting", new Enchantment());

    private Enchantments() {}

    private static Enchantment register(String name, Enchantment e) {
        BY_ID.put(new ResourceLocation(name), e);
        return e;
    }

    /** The enchantment with that id, or null (the game's registry lookup). */
    public static Enchantment byId(ResourceLocation id) { return id == null ? null : BY_ID.get(id); }

    /** The id of that enchantment, or null. */
    public static ResourceLocation getKey(Enchantment e) {
        for (Map.Entry<ResourceLocation, Enchantment> en : BY_ID.entrySet()) if (en.getValue() == e) return en.getKey();
        return null;
    }
}
