// Stand-in for net.minecraft.core.particles.ParticleOptions (Minecraft 1.20.1): what a particle call spawns.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
