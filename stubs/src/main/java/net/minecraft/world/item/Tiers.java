// Stand-in for net.minecraft.world.item.Tiers (Minecraft 1.20.1): vanilla tool materials (attack bonus).
package net.minecraft.world.item;

/**
 * Only two tiers; wood, stone, gold and netherite are absent.
 */
public enum Tiers implements Tier {
    IRON(2.0F), DIAMOND(3.0F);

    private final float damage;

    Tiers(float damage) { this.damage = damage; }

    @Override public float m_6631_() { return damage; }
}
