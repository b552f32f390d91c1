// Stand-in for net.minecraftforge.event.entity.ProjectileImpactEvent (Forge 47): a projectile hits something; the impact result decides what follows.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.eventbus.api.Cancelable;

@Cancelable
public class ProjectileImpactEvent extends EntityEvent {
    /**
     * Forge's ImpactResult also has STOP_AT_CURRENT, which this stub's enum does not.
     */
    public enum ImpactResult { DEFAULT, SKIP_ENTITY, STOP_AT_CURRENT_NO_DAMAGE }

    private final HitResult ray;
    private final Projectile projectile;
    private ImpactResult result = ImpactResult.DEFAULT;

    public ProjectileImpactEvent(Projectile projectile, HitResult ray) {
        super(projectile);
        this.ray = ray;
        this.projectile = projectile;
    }

    public HitResult getRayTraceResult() {
        return ray;
    }

    public Projectile getProjectile() {
        return projectile;
    }

    public ImpactResult getImpactResult() {
        return result;
    }

    public void setImpactResult(ImpactResult result) {
        this.result = result;
    }

    // Deprecated Forge path: canceling means STOP_AT_CURRENT_NO_DAMAGE.
    @Override
    public boolean isCanceled() {
        return result == ImpactResult.STOP_AT_CURRENT_NO_DAMAGE;
    }

    @Override
    public void setCanceled(boolean cancel) {
        result = cancel ? ImpactResult.STOP_AT_CURRENT_NO_DAMAGE : ImpactResult.DEFAULT;
    }
}
