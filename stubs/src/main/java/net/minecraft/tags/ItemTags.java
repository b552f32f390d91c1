// Stand-in for net.minecraft.tags.ItemTags (Minecraft 1.20.1 + Forge create): item tag keys.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
    /** SWORDS */
    public static final TagKey<Item> f_271388_ = create(new ResourceLocation("swords"));
    /** AXES */
    public static final TagKey<Item> f_271207_ = create(new ResourceLocation("axes"));

    private ItemTags() {}

    public static TagKey<Item> create(ResourceLocation id) { return TagKey.m_203882_(Registries.f_256913_, id); }
}
