// Stand-in for net.minecraft.world.entity.Mob (Minecraft 1.20.1): a living entity with an attack damage attribute.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        defineAttribute(Attributes.f_22281_, 2.0);
    }
}
