// Stand-in for net.minecraft.world.entity.Mob (Minecraft 1.20.1): a living entity that attacks in melee with a mob damage source.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        defineAttribute(Attributes.f_22281_, 2.0);
    }

    /** doHurtTarget: a melee hit by the attack damage attribute. */
    public boolean m_7327_(Entity target) {
        return target.m_6469_(m_269291_().m_269333_(this), (float) m_21133_(Attributes.f_22281_));
    }
}
