package com.soltera.perfectbodyscale.mixin;

import cursedfate.procedures.BlackFlashOnEffectActiveTickProcedure;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Makes the black flash marker spark particles always render, and widens the range in which
 * they are spawned.
 */
@Mixin(value = BlackFlashOnEffectActiveTickProcedure.class, remap = false)
public class BlackFlashOnEffectActiveTickProcedureMixin {

    /** Scan range that replaces the original 10 blocks. */
    private static final double MARKER_SPARK_RANGE = 128.0;
    /**
     * This is the target of the LevelAccessor particle call that the redirect below replaces.
     */
    private static final String ADD_PARTICLE_TARGET =
        "Lnet/minecraft/world/level/LevelAccessor;m_7106_(Lnet/minecraft/core/particles/ParticleOptions;DDDDDD)V";

    /**
     * Widen the scan radius from 10 to {@link #MARKER_SPARK_RANGE}.
     */
    @ModifyConstant(method = "execute", constant = @Constant(doubleValue = 10.0), require = 0)
    private static double perfectbodyscale$markerSparkScanRange(double original) {
        return MARKER_SPARK_RANGE;
    }

    /**
     * Spawn the particle with the force flag set when the world is a {@link Level}
     * ({@code m_6493_}); otherwise fall back to a plain {@code m_7106_}.
     */
    @Redirect(
        method = "execute",
        at = @At(value = "INVOKE", target = ADD_PARTICLE_TARGET),
        require = 0
    )
    private static void perfectbodyscale$forceMarkerSpark(
            LevelAccessor world, ParticleOptions particleType, double x, double y, double z,
            double dx, double dy, double dz) {
        // Only a Level exposes the overload that takes the force flag; any other accessor falls
        // back to the ordinary call.
        if (world instanceof Level level) {
            // The true argument forces the particle to spawn even past the client's normal
            // particle distance limits.
            level.m_6493_(particleType, true, x, y, z, dx, dy, dz);
        } else {
            world.m_7106_(particleType, x, y, z, dx, dy, dz);
        }
    }
}
