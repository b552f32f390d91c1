// Stand-in for net.minecraft.world.entity.projectile.Arrow (Minecraft 1.20.1): the plain arrow.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * Carries no potion effects or colour, unlike the game's arrow.
 */
public class Arrow extends AbstractArrow {
    public Arrow(Level level, LivingEntity shooter) {
        super(EntityType.ARROW, shooter, level);
    }
}
