// Stand-in for net.minecraft.world.entity.projectile.AbstractArrow (Minecraft 1.20.1 / Forge 47): flies straight at its motion each tick, stops in blocks, hurts the first hittable entity on its path (through ProjectileImpactEvent) with its set damage.
package net.minecraft.world.entity.projectile;

import java.util.HashSet;
import java.util.Set;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public abstract class AbstractArrow extends Projectile {
    private final double baseDamage = 2.0;
    /** inGround. */
    public boolean f_36703_;
    /** Entities a SKIP_ENTITY impact told this arrow to fly past. */
    private final Set<Integer> ignoredEntities = new HashSet<>();

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_5602_(shooter);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
    }

    @Override
    public float m_20192_() { return 0.13F; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_36703_ || m_213877_()) return;
        Vec3 from = m_20182_();
        Vec3 to = from.m_82549_(m_20184_());
        BlockHitResult blockHit = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (blockHit.m_6662_() != HitResult.Type.MISS) to = blockHit.m_82450_();
        while (!m_213877_()) {
            EntityHitResult entityHit = findHitEntity(from, to);
            HitResult hit = entityHit != null ? entityHit : blockHit;
            if (hit.m_6662_() == HitResult.Type.MISS) break;
            ProjectileImpactEvent event = new ProjectileImpactEvent(this, hit);
            MinecraftForge.EVENT_BUS.post(event);
            ProjectileImpactEvent.ImpactResult result = event.getImpactResult();
            if (result == ProjectileImpactEvent.ImpactResult.SKIP_ENTITY && entityHit != null) {
                ignoredEntities.add(entityHit.m_82443_().m_19879_());
                continue;
            }
            if (result == ProjectileImpactEvent.ImpactResult.STOP_AT_CURRENT_NO_DAMAGE) m_146870_();
            else m_6532_(hit);
            break;
        }
        // Flies in a straight line at constant speed; the game's arrow also slows by drag and
        // falls by gravity each tick.
        if (!m_213877_() && !f_36703_) m_146884_(to);
    }

    /** findHitEntity: the nearest hittable entity whose box (grown by 0.3) the segment enters. */
    protected EntityHitResult findHitEntity(Vec3 from, Vec3 to) {
        AABB search = m_20191_().m_82369_(m_20184_()).m_82400_(1.0);
        Entity best = null;
        double bestDist = Double.MAX_VALUE;
        for (Entity e : m_9236_().m_6249_(this, search, this::m_5603_)) {
            var clip = e.m_20191_().m_82400_(0.3).m_82371_(from, to);
            if (clip.isPresent() && from.m_82557_(clip.get()) < bestDist) {
                bestDist = from.m_82557_(clip.get());
                best = e;
            }
        }
        return best == null ? null : new EntityHitResult(best);
    }

    @Override
    protected boolean m_5603_(Entity target) {
        return super.m_5603_(target) && !ignoredEntities.contains(target.m_19879_());
    }

    @Override
    protected void m_5790_(EntityHitResult hit) {
        Entity owner = m_19749_();
        DamageSource source = m_269291_().m_269418_(this, owner == null ? this : owner);
        // Deals a flat 2 here; the game's arrow scales its settable base damage by its speed,
        // rounds up and may add a critical bonus.
        hit.m_82443_().m_6469_(source, (float) baseDamage);
        // Removed even when the hurt fails, where the game's arrow instead bounces back off a
        // target that takes no damage.
        m_146870_();
    }

    @Override
    protected void m_8060_(BlockHitResult hit) {
        m_146884_(hit.m_82450_());
        m_20256_(Vec3.f_82478_);
        f_36703_ = true;
    }
}
