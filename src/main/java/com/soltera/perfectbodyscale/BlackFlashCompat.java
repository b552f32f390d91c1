package com.soltera.perfectbodyscale;

import com.soltera.perfectbodyscale.config.TraitsConfig;

import cursedfate.entity.VFXBlackFlashEntity;
import cursedfate.init.CursedfateModMobEffects;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.UUID;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.util.ObfuscationReflectionHelper;

/**
 * Black Flash damage helpers and visual command for the cursedfate integration.
 *
 * <p>Flash damage bypasses the victim's invulnerability window, optionally uses an
 * armor-ignoring damage type, and may apply cursedfate's Soul Damaged effect.
 */
public final class BlackFlashCompat {

    private BlackFlashCompat() {}

    public static final String FLASH_VISUAL_COMMAND_PREFIX =
            "/photon fx photon:blackflashnobloomnobeam";

    private static final ResourceKey<DamageType> SPARKS_TRUE_DAMAGE =
            ResourceKey.m_135785_(Registries.f_268580_,
                    new ResourceLocation("perfectbody_scale", "sparks_true"));
    private static final ResourceKey<DamageType> BLACK_FLASH_NO_ARMOR_DAMAGE =
            ResourceKey.m_135785_(Registries.f_268580_,
                    new ResourceLocation("perfectbody_scale", "black_flash_no_armor"));

    /** Duration of cursedfate:soul_damaged on a special-flash victim (6 s). */
    private static final int SOUL_DAMAGED_DURATION_TICKS = 20 * 6;

    // lastHurt is read and restored via reflection around the flash hit.
    private static final String LAST_HURT_SRG = "f_20898_";
    private static Field lastHurtField;
    private static boolean lastHurtResolved;

    public static int runFlashVisualAtTarget(
            Commands commands, CommandSourceStack originalSource, String originalCommand,
            LevelAccessor world, Entity marker, Entity attacker) {
        if (world instanceof ServerLevel serverLevel && attacker != null) {
            Entity target;
            try {
                // A missing tag gives an empty string, which UUID.fromString rejects; that lands
                // in the catch below.
                target = serverLevel.m_8791_(
                        UUID.fromString(marker.getPersistentData().m_128461_("BlackFlashUUID")));
            } catch (IllegalArgumentException e) {
                target = null;
            }
            // Without a recorded victim, run at the marker itself unless it is a Black Flash VFX entity.
            if (target == null && !(marker instanceof VFXBlackFlashEntity)) {
                target = marker;
            }
            if (target == null) {
                return commands.m_230957_(originalSource, originalCommand);
            }

            // Aim from the victim's position toward the attacker.
            Vec3 fromVictim = attacker.m_20182_().m_82546_(target.m_20182_()).m_82541_();
            // Yaw comes from the horizontal parts of the unit vector; pitch is the angle of its
            // vertical part, so straight up gives 90.
            double yaw = Math.toDegrees(Math.atan2(-fromVictim.f_82481_, fromVictim.f_82479_));
            double pitch = Math.toDegrees(Math.asin(fromVictim.f_82480_));
            String vfx = String.format(Locale.ROOT,
                    FLASH_VISUAL_COMMAND_PREFIX + " entity @s 0 1.6 0 0 %.2f %.2f 1 1 1 0 true true none",
                    yaw, pitch);
            // Permission level 4 and the target as executor let the command's @s resolve to the
            // victim.
            CommandSourceStack visualSource = new CommandSourceStack(
                    CommandSource.f_80164_, target.m_20182_(), target.m_20155_(),
                    serverLevel, 4, target.m_7755_().getString(),
                    target.m_5446_(), serverLevel.m_7654_(), target
            );
            return commands.m_230957_(visualSource, vfx);
        }
        return commands.m_230957_(originalSource, originalCommand);
    }

    /**
     * Strikes the target with the configured special-flash damage using the
     * sparks_true damage type, ignoring its invulnerability window, and applies
     * Soul Damaged on a successful hit.
     *
     * @return the result of the hurt() call, or {@code true} if the configured damage is not positive.
     */
    public static boolean dealSpecialFlashDamage(Entity target, DamageSource originalSource) {
        int damage = TraitsConfig.SPARKS_OF_BLACK_SPECIAL_FLASH_DAMAGE.get();
        // A non-positive configured damage skips the hit entirely and still reports success.
        if (damage <= 0) return true;

        Holder<DamageType> holder = target.m_9236_()
                .m_9598_()
                .m_175515_(Registries.f_268580_)
                .m_246971_(SPARKS_TRUE_DAMAGE);
        DamageSource immuneSource = new DamageSource(holder, originalSource.m_7640_(), originalSource.m_7639_());

        if (target instanceof LivingEntity living) {
            BlackFlashMarkerEvents.recordBlackFlashVictim(living);
        }

        // Reset invulnerability so the hit is not blocked by the i-frame window.
        target.f_19802_ = 0;
        boolean applied = target.m_6469_(immuneSource, damage);
        if (applied && target instanceof LivingEntity livingVictim
                && !livingVictim.m_9236_().m_5776_()) {
            livingVictim.m_7292_(new MobEffectInstance(
                    CursedfateModMobEffects.SOUL_DAMAGED.get(),
                    SOUL_DAMAGED_DURATION_TICKS, 1, false, false));
        }
        return applied;
    }

    // ----- Black Flash damage entry points -------------------------------------------
    //  - dealBlackFlashDamage deals the replacement amount.
    //  - dealBlackFlashBonusDamage deals only the bonus amount.

    /** Shared damage instance for both flash paths — only the amount differs. */
    private static boolean dealFlashInstance(Entity target, DamageSource originalSource, float amount) {
        DamageSource flashSource = resolveArmorBypassSource(target, originalSource);

        // The hit ignores invulnerability; the victim's invulnerable time and
        // lastHurt are restored afterwards.
        if (target instanceof LivingEntity livingTarget) {
            BlackFlashMarkerEvents.recordBlackFlashVictim(livingTarget);
        }
        // Saved before zeroing so the flash hit does not shorten or extend the victim's existing
        // i-frame window.
        int ticks = target.f_19802_;
        // lastHurt is saved too, because a hit during i-frames is measured against it; restoring
        // it keeps later hits computed as before.
        Float lastHurt = target instanceof LivingEntity l ? readLastHurt(l) : null;
        target.f_19802_ = 0;
        boolean applied = target.m_6469_(flashSource, amount);
        // Restored whether or not the hit applied.
        target.f_19802_ = ticks;
        if (lastHurt != null) writeLastHurt((LivingEntity) target, lastHurt);

        if (applied && TraitsConfig.BLACK_FLASH_SOUL_DAMAGE.get()
                && target instanceof LivingEntity livingVictim
                && !livingVictim.m_9236_().m_5776_()) {
            livingVictim.m_7292_(new MobEffectInstance(
                    CursedfateModMobEffects.SOUL_DAMAGED.get(),
                    blackFlashSoulDamageDurationTicks(), 1, false, false));
        }
        return applied;
    }

    /** Soul Damaged duration in ticks for a Black Flash victim — the configured seconds times 20. */
    public static int blackFlashSoulDamageDurationTicks() {
        return TraitsConfig.BLACK_FLASH_SOUL_DAMAGE_DURATION_SECONDS.get() * 20;
    }

    /**
     * Deals the Black Flash replacement damage as its own instance.
     */
    public static boolean dealBlackFlashDamage(Entity target, DamageSource originalSource, double baseDamage) {
        // The double result is cast to float for hurt(); an out-of-range value becomes float
        // infinity.
        return dealFlashInstance(target, originalSource,
                (float) computeBlackFlashReplacementDamage(target.m_9236_(), baseDamage));
    }

    /**
     * Deals the Black Flash bonus damage as its own instance.
     *
     * @return the result of the hurt() call.
     */
    public static boolean dealBlackFlashBonusDamage(Entity target, DamageSource originalSource, double baseDamage) {
        return dealFlashInstance(target, originalSource,
                (float) computeBlackFlashDamage(target.m_9236_(), baseDamage));
    }

    /**
     * With the canon gamerule on, the flash damage replaces the triggering amount;
     * otherwise the bonus is added to it.
     */
    public static double computeBlackFlashReplacementDamage(Level level, double baseDamage) {
        // The gamerule is read per level, so different dimensions can disagree.
        if (level.m_46469_().m_46207_(BlackFlashGameRules.DO_CANON_BLACK_FLASH)) {
            return computeBlackFlashDamage(level, baseDamage);
        }
        // Non-canon example: base 10 with a 150 percent bonus setting gives 10 + 5 = 15.
        return baseDamage + computeBlackFlashDamage(level, baseDamage);
    }

    public static double computeBlackFlashDamage(Level level, double baseDamage) {
        if (level.m_46469_().m_46207_(BlackFlashGameRules.DO_CANON_BLACK_FLASH)) {
            double x = TraitsConfig.BLACK_FLASH_EXPONENT_X100.get() / 100.0;
            // Negative base is clamped to zero so pow never sees a negative base with a fractional
            // exponent.
            double base = Math.max(0, baseDamage);
            double out = Math.pow(base, x);
            // Canon example: exponent setting 150 and base 16 gives 16^1.5 = 64; overflow or NaN
            // is capped at 1000.
            if (Double.isNaN(out) || Double.isInfinite(out)) out = TraitsConfig.BLACK_FLASH_EXPONENT_DAMAGE_CAP;
            return Math.min(TraitsConfig.BLACK_FLASH_EXPONENT_DAMAGE_CAP, Math.max(0.0, out));
        }
        // Bonus is the configured percentage above 100% of the triggering amount.
        return baseDamage * ((TraitsConfig.BLACK_FLASH_DAMAGE_BONUS_PERCENT.get() - 100) / 100.0);
    }

    private static DamageSource resolveArmorBypassSource(Entity target, DamageSource originalSource) {
        // With the option off, the caller's own source is reused, keeping its type and armor
        // handling.
        if (!TraitsConfig.BLACK_FLASH_IGNORES_ARMOR.get()) return originalSource;
        Holder<DamageType> holder = target.m_9236_()
                .m_9598_()
                .m_175515_(Registries.f_268580_)
                .m_246971_(BLACK_FLASH_NO_ARMOR_DAMAGE);
        return new DamageSource(holder, originalSource.m_7640_(), originalSource.m_7639_());
    }

    /**
     * Resolves LivingEntity's lastHurt field once; the SRG name keeps the
     * reflection portable across mapping environments.
     */
    private static Field resolveLastHurtField() {
        if (!lastHurtResolved) {
            // Set before the lookup so a failed lookup is never retried; lastHurt handling then
            // stays off for the session.
            lastHurtResolved = true;
            try {
                lastHurtField = ObfuscationReflectionHelper
                        .findField(LivingEntity.class, LAST_HURT_SRG);
            } catch (Throwable ignored) {
                // Field not found: lastHurt is simply not preserved.
            }
        }
        return lastHurtField;
    }

    /** Returns LivingEntity's lastHurt, or null if the field cannot be accessed. */
    static Float readLastHurt(LivingEntity living) {
        Field field = resolveLastHurtField();
        if (field == null) return null;
        try {
            // Null here tells the caller to skip the restore step.
            return field.getFloat(living);
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }

    static void writeLastHurt(LivingEntity living, float value) {
        Field field = resolveLastHurtField();
        if (field == null) return;
        try {
            field.setFloat(living, value);
        } catch (ReflectiveOperationException ignored) {
            // Not writable: leave lastHurt as the hit set it.
        }
    }
}
