package com.soltera.perfectbodyscale;

import cursedfate.entity.VFXBlackFlashEntity;
import cursedfate.init.CursedfateModMobEffects;

import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Aim resolution: the nearest valid living entity along the caster's look ray, up to the first block hit.
 */
public final class BlackFlashTargeting {

    /** Pick tolerance around each candidate's box. */
    private static final double TARGET_BOX_INFLATE = 0.25;

    /** Maximum length of the look ray. */
    public static final double CAST_RANGE = 128.0;

    /**
     * Per-thread, so a target stashed on one thread is never seen on another.
     */
    private static final ThreadLocal<Entity> CAST_TARGET = new ThreadLocal<>();

    private BlackFlashTargeting() {}

    /**
     * Returns null when no valid entity lies on the ray before the first collider block.
     */
    public static Entity findTarget(Entity caster) {
        Vec3 start = caster.m_146892_();
        Vec3 end = start.m_82549_(caster.m_20154_().m_82490_(CAST_RANGE));
        BlockHitResult wall = caster.m_9236_().m_45547_(new ClipContext(start, end,
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, caster));
        // The ray is cut at the first solid block, so entities behind walls are never picked.
        if (wall.m_6662_() != HitResult.Type.MISS) end = wall.m_82450_();

        // Candidates whose box the eye is already inside count at distance 0.
        AABB search = new AABB(start, end).m_82400_(1.0);
        Entity best = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity e : caster.m_9236_().m_6249_(caster, search,
                BlackFlashTargeting::isValidTarget)) {
            AABB box = e.m_20191_().m_82400_(TARGET_BOX_INFLATE);
            Optional<Vec3> pick = box.m_82371_(start, end);
            double dist;
            if (pick.isPresent()) {
                // Squared distance is enough here, since it is only compared against other
                // candidates and never returned.
                dist = start.m_82557_(pick.get());
            } else if (box.m_82390_(start)) {
                // An entity whose inflated box already contains the eye wins over anything further
                // along the ray.
                dist = 0.0;
            } else {
                continue;
            }
            if (dist < bestDist) {
                bestDist = dist;
                best = e;
            }
        }
        return best;
    }

    private static boolean isValidTarget(Entity e) {
        if (!(e instanceof LivingEntity living) || e instanceof VFXBlackFlashEntity) return false;
        // Spectators and dead entities are skipped.
        if (e.m_5833_() || !e.m_6084_()) return false;
        // Entities under cursedfate's Unlimited Void effect are skipped.
        return !living.m_21023_(CursedfateModMobEffects.UNLIMITED_VOID_EFFECT.get());
    }

    /** Stores the target for the current thread; {@code null} clears it. */
    public static void stashCastTarget(Entity target) {
        if (target == null) CAST_TARGET.remove();
        else CAST_TARGET.set(target);
    }

    /** Read-and-clear. */
    public static Entity consumeCastTarget() {
        Entity target = CAST_TARGET.get();
        // Cleared on read, so a second call without a new stash returns null.
        CAST_TARGET.remove();
        return target;
    }
}
