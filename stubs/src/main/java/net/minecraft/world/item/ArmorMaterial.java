// Stand-in for net.minecraft.world.item.ArmorMaterial (Minecraft 1.20.1): an armor material.
package net.minecraft.world.item;

public interface ArmorMaterial {
    /** getDefenseForType */
    int m_7366_(ArmorItem.Type type);
    /** getName (texture name, "ns:name" or "name") */
    String m_6082_();
    /** getToughness */
    float m_6651_();
}
