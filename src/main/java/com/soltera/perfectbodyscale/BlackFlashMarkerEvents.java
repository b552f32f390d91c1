package com.soltera.perfectbodyscale;

import com.soltera.perfectbodyscale.config.TraitsConfig;

import cursedfate.entity.VFXBlackFlashEntity;
import cursedfate.init.CursedfateModMobEffects;
import cursedfate.procedures.BeforeEntityIsHitProcedure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * The Black Flash trigger and application layer for cursedfate's Black Flash markers.
 *
 * <ul>
 *   <li><b>Match</b> — a marker carries its caster's ID in {@code BlackFlashID}. Each tick, entities that
 *       overlap or sweep through a marker, and players whose look ray passes through their own marker, are
 *       recorded; a later hurt event by that player consumes the marker.
 *   <li><b>Ask</b> — on a matched hit, {@link BeforeEntityIsHitProcedure#execute} runs cursedfate's own hit
 *       procedure, and the bonus damage is computed by {@link BlackFlashCompat}.
 * </ul>
 *
 * <p>The bonus is stacked on the hit's own damage. When armor bypass is enabled it is banked in
 * {@code LivingHurtEvent} and added in the following {@code LivingDamageEvent}, after armor; otherwise it is
 * added straight to the hurt amount.</p>
 */
@Mod.EventBusSubscriber(modid = "perfectbody_scale", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BlackFlashMarkerEvents {

    // cursedfate:innate damage never triggers a flash.
    private static final ResourceKey<DamageType> CURSEDFATE_INNATE = ResourceKey.m_135785_(Registries.f_268580_,
            new ResourceLocation("cursedfate", "innate"));

    /**
     * Read with a double getter on both markers and players; a marker matches only a player whose
     * stored value is exactly equal.
     */
    private static final String BLACK_FLASH_ID = "BlackFlashID";
    private static final String BLACK_FLASH_UUID = "BlackFlashUUID";

    /** How many ticks a pass or look record stays valid. */
    private static final int WINDOW_TICKS = 10;

    /** Growth of the marker's box when testing for passes. */
    private static final double TRIGGER_INFLATE = 0.35;

    /** Scan margin around the marker's box for swept candidates. */
    private static final double CANDIDATE_SCAN_RANGE = 4.0;

    /** Slack on the look ray past its target. */
    private static final double RAY_SLACK = 4.0;

    /** How long, in ticks, a pending Black Flash bonus may be carried forward before it is dropped. */
    private static final int PENDING_FLASH_BONUS_MAX_AGE_TICKS = 1;

    /** A marker and the tick it was recorded on. */
    private record PassRecord(VFXBlackFlashEntity marker, long tick) {}

    /**
     * The bonus for one target, with the tick it was produced on so a stale one can be dropped.
     *
     * <p>{@code armorBypassBonus} is added after armor. When bypass is off
     * ({@code BLACK_FLASH_IGNORES_ARMOR=false}) it is 0 and nothing is added here.</p>
     */
    private record PendingFlashBonus(LivingEntity target, double armorBypassBonus, boolean soulDamage, long setAtTick) {}

    /** Each level's live candidate markers, by dimension. */
    private static final Map<ResourceKey<Level>, List<VFXBlackFlashEntity>> MARKERS = new HashMap<>();
    /** Entities (and projectiles) that passed through a marker, with the tick it happened. */
    private static final Map<UUID, PassRecord> PASS_RECORDS = new HashMap<>();
    /** Players whose look ray passed through a marker carrying their Black Flash ID, with the tick. */
    private static final Map<UUID, PassRecord> LOOK_RECORDS = new HashMap<>();
    /** Markers already answered. */
    private static final Set<UUID> CONSUMED = new HashSet<>();

    // Set while cursedfate's hit procedure runs, so hurt events it causes are not matched again.
    private static final ThreadLocal<Boolean> IN_MACHINERY = ThreadLocal.withInitial(() -> false);

    /** Banked in {@code LivingHurtEvent}, consumed by the following {@code LivingDamageEvent}. */
    private static final ThreadLocal<PendingFlashBonus> PENDING_FLASH_BONUS = new ThreadLocal<>();

    /**
     * Entities that just took a Black Flash, keyed to the game tick, so divergent_fist can be suppressed on
     * them for a short window. Expired lazily in {@link #onLevelTick}.
     */
    private static final Map<UUID, Long> RECENT_BLACK_FLASH_VICTIMS = new HashMap<>();

    /**
     * Measured in game ticks against the victim's level time, so the window is inclusive: a victim
     * hit on tick 100 stays suppressed through tick 115.
     */
    private static final int DIVERGENT_FIST_SUPPRESS_WINDOW_TICKS = 15;

    /**
     * Indexes markers per dimension so the tick scan only visits markers of the level being
     * ticked; the contains check keeps a rejoining marker from being listed twice.
     */
    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (!(event.getEntity() instanceof VFXBlackFlashEntity marker)) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        List<VFXBlackFlashEntity> list = MARKERS.computeIfAbsent(level.m_46472_(), k -> new ArrayList<>());
        if (!list.contains(marker)) list.add(marker);
    }

    @SubscribeEvent
    public static void onLevelUnload(LevelEvent.Unload event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        List<VFXBlackFlashEntity> doomed = MARKERS.remove(level.m_46472_());
        // Only removed markers give up their consumed entry; one still alive keeps it, so it
        // cannot fire again if the level reloads in the same session.
        if (doomed != null) for (VFXBlackFlashEntity e : doomed) if (e.m_213877_()) CONSUMED.remove(e.m_20148_());
        // Records are matched by level identity, so records pointing at this level's markers would
        // otherwise outlive the unloaded level.
        PASS_RECORDS.values().removeIf(record -> record.marker().m_9236_() == level);
        LOOK_RECORDS.values().removeIf(record -> record.marker().m_9236_() == level);
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.level instanceof ServerLevel level)) return;

        // Every 64 ticks, drop expired Black Flash victims.
        long tick = level.m_46467_();
        // Cleanup runs on one tick in 64, so entries may linger up to 63 ticks past expiry; the
        // readers below recheck the age themselves.
        if ((tick & 63) == 0) {
            RECENT_BLACK_FLASH_VICTIMS.values().removeIf(v -> tick - v > DIVERGENT_FIST_SUPPRESS_WINDOW_TICKS);
        }

        List<VFXBlackFlashEntity> markers = MARKERS.get(level.m_46472_());
        if (markers == null || markers.isEmpty()) return;

        for (Iterator<VFXBlackFlashEntity> it = markers.iterator(); it.hasNext(); ) {
            VFXBlackFlashEntity marker = it.next();
            // A marker that changed level or was removed leaves the list, and its consumed entry
            // goes with it so the set does not grow without bound.
            if (marker.m_213877_() || marker.m_9236_() != level) {
                it.remove();
                CONSUMED.remove(marker.m_20148_());
                continue;
            }
            if (CONSUMED.contains(marker.m_20148_())) continue;

            // Anything overlapping the marker's box, or swept through it since last tick.
            AABB box = marker.m_20191_().m_82400_(TRIGGER_INFLATE);
            // The scan box is the trigger box grown by another 4 blocks, so a fast entity whose
            // endpoints both lie outside the trigger box is still a candidate for the swept test.
            List<Entity> inLane = level.m_45933_(marker, box.m_82400_(CANDIDATE_SCAN_RANGE));
            for (Entity entity : inLane) {
                if (entity instanceof VFXBlackFlashEntity) continue;
                if (!overlapsOrSweptThrough(box, entity)) continue;
                // A later pass overwrites an earlier one, so each entity keeps only the most
                // recent marker it went through.
                PASS_RECORDS.put(entity.m_20148_(), new PassRecord(marker, tick));
            }

            // Players with this marker's Black Flash ID looking through it.
            double blackFlashId = marker.getPersistentData().m_128459_(BLACK_FLASH_ID);
            for (ServerPlayer player : level.m_6907_()) {
                if (!player.m_6084_()) continue;
                // The marker's ID is read once per marker, and only players with an equal ID are
                // ray-tested.
                if (player.getPersistentData().m_128459_(BLACK_FLASH_ID) != blackFlashId) continue;
                if (!lookRayHits(player, box)) continue;
                LOOK_RECORDS.put(player.m_20148_(), new PassRecord(marker, tick));
            }
        }

        if ((tick & 63) == 0) {
            // The age check here is only for tidying; fromRecord applies the same 10-tick window
            // on every read, so skipped ticks never extend a record's life.
            PASS_RECORDS.values().removeIf(record -> tick - record.tick() > WINDOW_TICKS || record.marker().m_213877_());
            LOOK_RECORDS.values().removeIf(record -> tick - record.tick() > WINDOW_TICKS || record.marker().m_213877_());
        }
    }

    /**
     * Only the server side records victims; client calls return before touching the shared map.
     */
    public static void recordBlackFlashVictim(LivingEntity victim) {
        if (victim.m_9236_().m_5776_()) return;
        RECENT_BLACK_FLASH_VICTIMS.put(victim.m_20148_(), victim.m_9236_().m_46467_());
    }

    /** Never consuming; the consuming query is {@link #consumeDivergentFistSuppression}. */
    public static boolean isDivergentFistSuppressed(LivingEntity victim) {
        // With no entry, or an entry older than 15 ticks, the answer is false.
        Long tick = RECENT_BLACK_FLASH_VICTIMS.get(victim.m_20148_());
        return tick != null && victim.m_9236_().m_46467_() - tick <= DIVERGENT_FIST_SUPPRESS_WINDOW_TICKS;
    }

    /** Consuming variant of {@link #isDivergentFistSuppressed}. */
    public static boolean consumeDivergentFistSuppression(LivingEntity victim) {
        Long tick = RECENT_BLACK_FLASH_VICTIMS.remove(victim.m_20148_());
        return tick != null && victim.m_9236_().m_46467_() - tick <= DIVERGENT_FIST_SUPPRESS_WINDOW_TICKS;
    }

    /** Markers can't be attacked. */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onMarkerAttacked(LivingAttackEvent event) {
        // Highest priority so the attack is cancelled before other listeners see a hit on a
        // marker.
        if (event.getEntity() instanceof VFXBlackFlashEntity) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onPlayerAttack(AttackEntityEvent event) {
        if (event.getTarget() instanceof VFXBlackFlashEntity) event.setCanceled(true);
    }

    /** A projectile hitting a marker counts as passing through it, and flies on. */
    @SubscribeEvent
    public static void onProjectileImpact(ProjectileImpactEvent event) {
        if (!(event.getRayTraceResult() instanceof EntityHitResult hit)) return;
        if (!(hit.m_82443_() instanceof VFXBlackFlashEntity marker)) return;
        Entity projectile = event.getProjectile();
        if (!projectile.m_9236_().m_5776_()) {
            PASS_RECORDS.put(projectile.m_20148_(), new PassRecord(marker, projectile.m_9236_().m_46467_()));
        }
        // SKIP_ENTITY lets the projectile continue past the marker, so it can still hit the real
        // target whose hurt event reads this record.
        event.setImpactResult(ProjectileImpactEvent.ImpactResult.SKIP_ENTITY);
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity victim = event.getEntity();
        if (victim.m_9236_().m_5776_() || victim instanceof VFXBlackFlashEntity) return;
        // Hurt events raised inside cursedfate's procedure would otherwise match the same caster
        // again and recurse.
        if (IN_MACHINERY.get()) return;

        DamageSource source = event.getSource();
        if (source.m_276093_(CURSEDFATE_INNATE)) return;
        // Only player-caused damage can trigger, and self-damage never does.
        if (!(source.m_7639_() instanceof Player caster) || caster == victim) return;

        Entity direct = source.m_7640_();
        // Melee hits have no separate direct entity, so the caster itself is passed on as the
        // dealer.
        Entity resolved = direct != null ? direct : caster;
        long hurtTick = victim.m_9236_().m_46467_();
        VFXBlackFlashEntity marker = findTriggeredMarker(caster, direct, victim, hurtTick);
        if (marker == null) return;

        // Consume immediately: one marker purchases exactly one firing for its whole life.
        CONSUMED.add(marker.m_20148_());

        // Drops every record pointing at the spent marker, so other entities that passed through
        // it cannot match it again.
        PASS_RECORDS.values().removeIf(record -> record.marker() == marker);
        LOOK_RECORDS.values().removeIf(record -> record.marker() == marker);

        recordBlackFlashVictim(victim);

        // Records the victim on the marker as a UUID string.
        marker.getPersistentData().m_128359_(BLACK_FLASH_UUID, victim.m_20149_());

        // Read before the procedure runs and before any bonus is added, so the bonus is based on
        // the hit's own damage.
        float rawDamage = event.getAmount();

        // Run cursedfate's own hit procedure; hurt events it causes are ignored by this handler.
        IN_MACHINERY.set(true);
        try {
            BeforeEntityIsHitProcedure.execute(victim.m_9236_(), marker.m_20185_(), marker.m_20186_(), marker.m_20189_(),
                    source, marker, resolved, caster, rawDamage);
        } finally {
            // Reset in finally so an exception in the procedure cannot leave every later hurt
            // event on this thread ignored.
            IN_MACHINERY.set(false);
        }

        double bonus = BlackFlashCompat.computeBlackFlashDamage(victim.m_9236_(), rawDamage);
        boolean soulDamage = TraitsConfig.BLACK_FLASH_SOUL_DAMAGE.get();
        long setAtTick = victim.m_9236_().m_46467_();
        if (TraitsConfig.BLACK_FLASH_IGNORES_ARMOR.get()) {
            // Only Resistance and protection enchantments reduce the bonus; it is added after armor.
            float afterMagic = applyMagicAbsorb(victim, source, (float) bonus);
            // Banked per thread and added after armor in onLivingDamage; a second hurt before that
            // damage event overwrites it.
            PENDING_FLASH_BONUS.set(new PendingFlashBonus(victim, afterMagic, soulDamage, setAtTick));
        } else {
            // Stacked onto the hit itself, so armor applies to it too.
            event.setAmount((float) (rawDamage + bonus));
            // A zero bonus is still banked so onLivingDamage can apply soul damage in both modes.
            PENDING_FLASH_BONUS.set(new PendingFlashBonus(victim, 0.0, soulDamage, setAtTick));
        }
    }

    /** Vanilla's magic absorb: the Resistance effect, then protection enchantments. */
    private static float applyMagicAbsorb(LivingEntity victim, DamageSource source, float amount) {
        if (source.m_269533_(DamageTypeTags.f_268437_)) return amount;
        if (victim.m_21023_(MobEffects.f_19606_) && !source.m_269533_(DamageTypeTags.f_268630_)) {
            int level = victim.m_21124_(MobEffects.f_19606_).m_19564_();
            // Each Resistance level removes 20%: amplifier 0 keeps 20/25 = 80%, and amplifier 4 or
            // higher clamps to 0.
            amount = Math.max(amount * (25 - (level + 1) * 5) / 25f, 0);
        }
        if (amount <= 0) return 0;
        if (source.m_269533_(DamageTypeTags.f_268413_)) return amount;
        int prot = EnchantmentHelper.m_44856_(victim.m_6168_(), source);
        // For example, 10 damage with protection 8 becomes 10 × (1 − 8/25) = 6.8.
        if (prot > 0) amount = CombatRules.m_19269_(amount, prot);
        return amount;
    }

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        PendingFlashBonus pending = PENDING_FLASH_BONUS.get();
        // Only the entity the bonus was banked for consumes it; damage events for anything else
        // leave it in place.
        if (pending == null || pending.target() != event.getEntity()) return;
        PENDING_FLASH_BONUS.remove();

        long age = event.getEntity().m_9236_().m_46467_() - pending.setAtTick();
        // A bonus carried more than 1 tick, or with a level time that went backwards, is dropped
        // without effect.
        if (age < 0 || age > PENDING_FLASH_BONUS_MAX_AGE_TICKS) return;

        if (pending.armorBypassBonus() > 0) event.setAmount((float) (event.getAmount() + pending.armorBypassBonus()));
        if (pending.soulDamage() && !pending.target().m_9236_().m_5776_()) {
            pending.target().m_7292_(new MobEffectInstance(CursedfateModMobEffects.SOUL_DAMAGED.get(),
                    BlackFlashCompat.blackFlashSoulDamageDurationTicks(), 1, false, false));
        }
    }

    private static VFXBlackFlashEntity findTriggeredMarker(Player caster, Entity direct, LivingEntity victim, long hurtTick) {
        double blackFlashId = caster.getPersistentData().m_128459_(BLACK_FLASH_ID);

        // Search from the dealer outward. A record is only valid while it is both recent and carries
        // the caster's Black Flash ID.
        if (direct != null && direct != caster) {
            // A projectile's own pass record is checked first, so a shot fired through a marker
            // counts even if the caster never touched it.
            VFXBlackFlashEntity projectileSource = fromRecord(PASS_RECORDS.get(direct.m_20148_()), blackFlashId, hurtTick);
            if (projectileSource != null) return projectileSource;
        }
        VFXBlackFlashEntity casterSource = fromRecord(PASS_RECORDS.get(caster.m_20148_()), blackFlashId, hurtTick);
        if (casterSource != null) return casterSource;
        VFXBlackFlashEntity lookSource = fromRecord(LOOK_RECORDS.get(caster.m_20148_()), blackFlashId, hurtTick);
        if (lookSource != null) return lookSource;

        // Fallback: a matching live marker on the caster's look ray, reaching a little past the victim.
        List<VFXBlackFlashEntity> markers = MARKERS.get(victim.m_9236_().m_46472_());
        if (markers == null) return null;
        Vec3 eye = caster.m_146892_();
        // The ray reaches 4 blocks past the victim's center, so a marker just behind the victim
        // also matches.
        double reach = eye.m_82554_(victim.m_20191_().m_82399_()) + RAY_SLACK;
        Vec3 end = eye.m_82549_(caster.m_20154_().m_82490_(reach));
        for (VFXBlackFlashEntity marker : markers) {
            if (marker.m_213877_() || CONSUMED.contains(marker.m_20148_())) continue;
            if (marker.getPersistentData().m_128459_(BLACK_FLASH_ID) != blackFlashId) continue;
            // Uses the same 0.35 inflation as the tick scan, so both paths agree on the marker's
            // size.
            if (marker.m_20191_().m_82400_(TRIGGER_INFLATE).m_82371_(eye, end).isEmpty()) continue;
            return marker;
        }
        return null;
    }

    private static VFXBlackFlashEntity fromRecord(PassRecord record, double blackFlashId, long hurtTick) {
        // The window is inclusive: a record from tick 100 is still valid on tick 110.
        if (record == null || hurtTick - record.tick() > WINDOW_TICKS) return null;
        VFXBlackFlashEntity marker = record.marker();
        if (marker.m_213877_() || CONSUMED.contains(marker.m_20148_())) return null;
        if (marker.getPersistentData().m_128459_(BLACK_FLASH_ID) != blackFlashId) return null;
        return marker;
    }

    /** Whether the entity's box overlaps the volume now, or its center swept through it since last tick. */
    private static boolean overlapsOrSweptThrough(AABB box, Entity entity) {
        if (box.m_82381_(entity.m_20191_())) return true;
        double halfHeight = entity.m_20206_() / 2.0;
        Vec3 previousCenter = new Vec3(entity.f_19790_, entity.f_19791_ + halfHeight, entity.f_19792_);
        Vec3 currentCenter = entity.m_20182_().m_82520_(0.0, halfHeight, 0.0);
        // An entity that moved less than 0.001 blocks is judged only on overlap; the swept test is
        // skipped.
        if (previousCenter.m_82557_(currentCenter) < 1.0e-6) return false;
        double halfWidth = entity.m_20205_() / 2.0;
        // Growing the box by the entity's half extents lets a segment through the entity's center
        // stand in for sweeping its whole box.
        return box.m_82377_(halfWidth, halfHeight, halfWidth).m_82371_(previousCenter, currentCenter).isPresent();
    }

    /** Whether the player's look ray, reaching a little past the volume's center, passes through it. */
    private static boolean lookRayHits(Player caster, AABB box) {
        Vec3 eye = caster.m_146892_();
        double reach = eye.m_82554_(box.m_82399_()) + RAY_SLACK;
        Vec3 end = eye.m_82549_(caster.m_20154_().m_82490_(reach));
        return box.m_82371_(eye, end).isPresent();
    }
}
