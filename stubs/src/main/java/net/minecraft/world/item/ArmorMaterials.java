// Stand-in for net.minecraft.world.item.ArmorMaterials (Minecraft 1.20.1): vanilla armor materials (defense per piece, toughness).
package net.minecraft.world.item;

/**
 * Only defense and toughness here; the game's materials also set durability, enchantability, equip
 * sound, repair item and knockback resistance.
 */
public enum ArmorMaterials implements ArmorMaterial {
    LEATHER("leather", 1, 2, 3, 1, 0.0F),
    IRON("iron", 2, 5, 6, 2, 0.0F);

    private final String name;
    private final int boots, leggings, chestplate, helmet;
    private final float toughness;

    ArmorMaterials(String name, int boots, int leggings, int chestplate, int helmet, float toughness) {
        this.name = name;
        this.boots = boots;
        this.leggings = leggings;
        this.chestplate = chestplate;
        this.helmet = helmet;
        this.toughness = toughness;
    }

    @Override public int m_7366_(ArmorItem.Type type) {
        return switch (type) {
            case BOOTS -> boots;
            case LEGGINGS -> leggings;
            case CHESTPLATE -> chestplate;
            case HELMET -> helmet;
        };
    }
    @Override public String m_6082_() { return name; }
    @Override public float m_6651_() { return toughness; }
}
