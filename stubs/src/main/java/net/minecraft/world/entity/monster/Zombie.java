// Stand-in for net.minecraft.world.entity.monster.Zombie (Minecraft 1.20.1): a plain hostile mob (20 health, 2 armor, 3 attack) for the host to spawn.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Zombie extends Mob {
    public Zombie(Level level) {
        super(EntityType.ZOMBIE, level);
        defineAttribute(Attributes.f_22281_, 3.0);
        defineAttribute(Attributes.f_22284_, 2.0);
    }
}
