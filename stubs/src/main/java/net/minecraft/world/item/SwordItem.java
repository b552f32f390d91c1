// Stand-in for net.minecraft.world.item.SwordItem (Minecraft 1.20.1): a sword.
package net.minecraft.world.item;

/**
 * Adds nothing to TieredItem here, unlike the game's SwordItem.
 */
public class SwordItem extends TieredItem {
    public SwordItem(Tier tier, int attackDamageModifier, float attackSpeed, Properties properties) {
        super(tier, attackDamageModifier, attackSpeed, properties);
    }
}
