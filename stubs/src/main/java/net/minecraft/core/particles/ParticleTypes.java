// Stand-in for net.minecraft.core.particles.ParticleTypes (Minecraft 1.20.1): the vanilla particle types used.
package net.minecraft.core.particles;

public final class ParticleTypes {
    /** CRIT */
    public static final SimpleParticleType f_123797_ = new SimpleParticleType();

    private ParticleTypes() {}
}
