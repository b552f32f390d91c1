// Stand-in for net.minecraft.world.item.DyeableArmorItem (Minecraft 1.20.1): dyeable (leather) armor.
package net.minecraft.world.item;

public class DyeableArmorItem extends ArmorItem implements DyeableLeatherItem {
    public DyeableArmorItem(ArmorMaterial material, Type type, Properties properties) { super(material, type, properties); }
}
