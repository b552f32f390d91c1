// Stand-in for net.minecraft.world.entity.projectile.Projectile (Minecraft 1.20.1): an entity with an owner that is shot and hits things.
package net.minecraft.world.entity.projectile;

import java.util.Random;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private static final Random RANDOM = new Random();
    private Entity owner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(Entity owner) { this.owner = owner; }
    public Entity m_19749_() { return owner; }

    @Override
    public void m_8119_() {
        if (!leftOwner) leftOwner = owner == null || !owner.m_20191_().m_82381_(m_20191_().m_82369_(m_20184_()).m_82400_(1.0));
        super.m_8119_();
    }

    /** shoot: sets the motion along (x, y, z) at the given speed, spread by inaccuracy. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        double spread = 0.0172275 * inaccuracy;
        Vec3 motion = new Vec3(x, y, z).m_82541_().m_82520_(spread * (RANDOM.nextDouble() - RANDOM.nextDouble()),
                spread * (RANDOM.nextDouble() - RANDOM.nextDouble()), spread * (RANDOM.nextDouble() - RANDOM.nextDouble())).m_82490_(velocity);
        m_20256_(motion);
        double horizontal = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
        m_146922_((float) Math.toDegrees(Math.atan2(motion.f_82479_, motion.f_82481_)));
        m_146926_((float) Math.toDegrees(Math.atan2(motion.f_82480_, horizontal)));
    }

    /** shootFromRotation: shoots along the given rotation (the shooter's look). */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        float rad = (float) Math.PI / 180F;
        float fx = -Mth.m_14031_(yRot * rad) * Mth.m_14089_(xRot * rad);
        float fy = -Mth.m_14031_((xRot + roll) * rad);
        float fz = Mth.m_14089_(yRot * rad) * Mth.m_14089_(xRot * rad);
        // Ignores the shooter's motion; the game then adds the shooter's horizontal velocity, and
        // its vertical velocity when airborne, to the projectile.
        m_6686_(fx, fy, fz, velocity, inaccuracy);
    }

    /** canHitEntity. */
    protected boolean m_5603_(Entity target) {
        return target.m_271807_() && !target.m_5833_() && (leftOwner || target != owner);
    }

    /** onHit. */
    protected void m_6532_(HitResult result) {
        if (result instanceof EntityHitResult hit) m_5790_(hit);
        else if (result instanceof BlockHitResult hit && hit.m_6662_() == HitResult.Type.BLOCK) m_8060_(hit);
    }

    protected void m_5790_(EntityHitResult hit) {
    }

    protected void m_8060_(BlockHitResult hit) {
    }
}
