// Stand-in for net.minecraft.world.effect.MobEffect (Minecraft 1.20.1): an effect kind; ticks on the entity that has it.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    /** applyEffectTick: called each tick isDurationEffectTick allows. */
    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    /** isDurationEffectTick. */
    public boolean m_6584_(int duration, int amplifier) {
        // Always false here, so no effect ticks.
        return false;
    }
}
