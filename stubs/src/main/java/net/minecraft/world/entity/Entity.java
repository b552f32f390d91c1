// Stand-in for net.minecraft.world.entity.Entity (Minecraft 1.20.1 / Forge 47): position, rotation, box, level, removal, persistent data, capabilities.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public abstract class Entity implements CommandSource {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private final int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    private Level level;
    /** xOld, yOld, zOld: the position at the start of the current tick. */
    public double f_19790_;
    public double f_19791_;
    public double f_19792_;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private AABB bb;
    public int f_19797_;
    /** invulnerableTime. */
    public int f_19802_;
    private RemovalReason removalReason;
    private CompoundTag persistentData;
    private final Map<Capability<?>, Object> capabilities = new HashMap<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.bb = makeBoundingBox();
    }

    public int m_19879_() { return id; }
    public UUID m_20148_() { return uuid; }
    public String m_20149_() { return uuid.toString(); }
    public Level m_9236_() { return level; }

    public Vec3 m_20182_() { return position; }
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    public BlockPos m_20183_() { return BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_()); }

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
        bb = makeBoundingBox();
    }

    public void m_146884_(Vec3 pos) { m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }

    /** moveTo: places the entity and its old position (a teleport, no sweep). */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_146922_(yRot);
        m_146926_(xRot);
        setOldPosAndRot();
    }

    public void setOldPosAndRot() {
        f_19790_ = m_20185_();
        f_19791_ = m_20186_();
        f_19792_ = m_20189_();
    }

    public float m_146908_() { return yRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    /**
     * Pitch is clamped to -90..90 on every set here; the real setter keeps any finite value and
     * leaves clamping to callers such as absMoveTo.
     */
    public void m_146926_(float xRot) { this.xRot = Mth.m_14036_(xRot % 360.0F, -90.0F, 90.0F); }
    public Vec2 m_20155_() { return new Vec2(xRot, yRot); }

    public Vec3 m_20184_() { return deltaMovement; }
    public void m_20256_(Vec3 motion) { deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }

    public AABB m_20191_() { return bb; }
    public float m_20205_() { return type.m_20678_(); }
    public float m_20206_() { return type.m_20679_(); }

    protected AABB makeBoundingBox() {
        double w = m_20205_() / 2.0;
        return new AABB(m_20185_() - w, m_20186_(), m_20189_() - w, m_20185_() + w, m_20186_() + m_20206_(), m_20189_() + w);
    }

    public float m_20192_() { return m_20206_() * 0.85F; }
    public double m_20188_() { return m_20186_() + m_20192_(); }
    public Vec3 m_146892_() { return new Vec3(m_20185_(), m_20188_(), m_20189_()); }

    public Vec3 m_20154_() { return m_20171_(xRot, yRot); }

    protected final Vec3 m_20171_(float xRot, float yRot) {
        float f = xRot * ((float) Math.PI / 180F);
        float f1 = -yRot * ((float) Math.PI / 180F);
        float f2 = Mth.m_14089_(f1);
        float f3 = Mth.m_14031_(f1);
        float f4 = Mth.m_14089_(f);
        float f5 = Mth.m_14031_(f);
        return new Vec3(f3 * f4, -f5, f2 * f4);
    }


    public boolean m_213877_() { return removalReason != null; }

    public void m_142687_(RemovalReason reason) {
        if (removalReason == null) removalReason = reason;
        level.removeEntity(this);
    }

    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }

    public boolean m_6084_() { return !m_213877_(); }
    public boolean m_5833_() { return false; }

    /** isPickable / canBeHitByProjectile / isAttackable / canBeCollidedWith / canCollideWith / isPushable. */
    public boolean m_6087_() { return false; }
    public boolean m_271807_() { return m_6084_() && m_6087_(); }
    public boolean m_6097_() { return true; }
    public boolean m_5829_() { return false; }
    /**
     * Here the other entity must not be removed; the real method instead rules out a passenger of
     * the same vehicle.
     */
    public boolean m_7337_(Entity other) { return other.m_5829_() && !other.m_213877_(); }

    public boolean m_6783_(double distanceSqr) {
        double d = m_20191_().m_82309_();
        if (Double.isNaN(d)) d = 1.0;
        // The real check also multiplies by the entity view scale; here the range is a fixed 64
        // box sizes.
        d *= 64.0;
        return distanceSqr < d * d;
    }

    /**
     * Only removal makes an entity invulnerable here; the real check also honours the invulnerable
     * flag and fire and fall immunity.
     */
    public boolean m_6673_(DamageSource source) { return m_213877_(); }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public void m_8119_() { m_6075_(); }

    public void m_6075_() {
    }

    /**
     * The name is the literal type id here, such as minecraft:zombie, where the real one is the
     * custom name or the type's translated description.
     */
    public Component m_7755_() { return Component.m_237113_(type.toString()); }
    public Component m_5446_() { return m_7755_(); }

    public DamageSources m_269291_() { return level.m_269111_(); }

    public int m_8088_() { return 0; }
    public boolean m_20310_(int level) { return m_8088_() >= level; }

    public CommandSourceStack m_20203_() {
        return new CommandSourceStack(this, m_20182_(), m_20155_(), level instanceof ServerLevel sl ? sl : null,
                m_8088_(), m_7755_().getString(), m_5446_(), level.m_7654_(), this);
    }

    public void m_213846_(Component message) {
    }

    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    public <T> void attachCapability(Capability<T> cap, T value) { capabilities.put(cap, value); }

    @SuppressWarnings("unchecked")
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // The side argument is ignored.
        T value = (T) capabilities.get(cap);
        return value == null ? LazyOptional.empty() : LazyOptional.of(() -> value);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "['" + m_7755_().getString() + "'/" + id + ", x=" + m_20185_() + ", y=" + m_20186_() + ", z=" + m_20189_() + "]";
    }

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_WITH_PLAYER }
}
