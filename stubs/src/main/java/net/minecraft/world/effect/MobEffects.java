// Stand-in for net.minecraft.world.effect.MobEffects (Minecraft 1.20.1): the vanilla effects the mod and host use.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19597_ = new MobEffect(); // slowness
    public static final MobEffect f_19606_ = new MobEffect(); // resistance
    public static final MobEffect f_216964_ = new MobEffect(); // darkness
}
