// Stand-in for net.minecraft.world.item.Items (Minecraft 1.20.1): the vanilla items the jobs use, registered at bootstrap.
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registers only these six items, where the game's Items holds every vanilla item.
 */
public final class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    public static final Item f_42408_ = register("leather_chestplate", new DyeableArmorItem(ArmorMaterials.LEATHER, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final Item f_42469_ = register("iron_chestplate", new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
    public static final Item f_42383_ = register("iron_sword", new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties()));
    public static final Item f_42388_ = register("diamond_sword", new SwordItem(Tiers.DIAMOND, 3, -2.4F, new Item.Properties()));
    public static final Item f_42386_ = register("iron_axe", new AxeItem(Tiers.IRON, 6.0F, -3.1F, new Item.Properties()));

    private Items() {}

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(name, item);
        return item;
    }
}
