// Stand-in for net.minecraft.world.item.AxeItem (Minecraft 1.20.1): an axe (a digger tool in the game).
package net.minecraft.world.item;

/**
 * Unlike vanilla, this axe cannot strip logs on use.
 */
public class AxeItem extends TieredItem {
    public AxeItem(Tier tier, float attackDamageModifier, float attackSpeed, Properties properties) {
        super(tier, attackDamageModifier, attackSpeed, properties);
    }
}
