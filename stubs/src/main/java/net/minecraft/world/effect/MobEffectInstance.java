// Stand-in for net.minecraft.world.effect.MobEffectInstance (Minecraft 1.20.1): an effect with duration and amplifier.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final MobEffect effect;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean visible;

    public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }

    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.visible = visible;
    }

    public MobEffect m_19544_() { return effect; }
    public int m_19557_() { return duration; }
    public int m_19564_() { return amplifier; }
    public boolean m_19571_() { return ambient; }
    public boolean m_19572_() { return visible; }

    /** update: merges a re-applied instance (stronger wins; same strength keeps the longer duration). */
    public boolean m_19558_(MobEffectInstance other) {
        boolean changed = false;
        // A weaker re-applied effect is simply dropped here rather than kept as a hidden effect,
        // and ambient and visible change only along with strength or duration, unlike the real
        // update.
        if (other.amplifier > amplifier) {
            amplifier = other.amplifier;
            duration = other.duration;
            changed = true;
        } else if (other.amplifier == amplifier && other.duration > duration) {
            duration = other.duration;
            changed = true;
        }
        if (changed) {
            ambient = other.ambient;
            visible = other.visible;
        }
        return changed;
    }

    /** tick: runs the effect's tick and counts down (-1 = infinite); false once expired. */
    public boolean m_19552_(LivingEntity entity, Runnable onExpire) {
        // The onExpire callback is never run here; the real tick runs it when a hidden effect
        // takes over at expiry.
        boolean infinite = duration == -1;
        if (infinite || duration > 0) {
            if (effect.m_6584_(duration, amplifier)) effect.m_6742_(entity, amplifier);
            if (!infinite) --duration;
        }
        return infinite || duration > 0;
    }

    @Override
    public String toString() { return effect + " x " + (amplifier + 1) + ", Duration: " + duration; }
}
