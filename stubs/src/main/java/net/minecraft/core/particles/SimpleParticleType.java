// Stand-in for net.minecraft.core.particles.SimpleParticleType (Minecraft 1.20.1): a particle type without options.
package net.minecraft.core.particles;

public class SimpleParticleType implements ParticleOptions {
}
