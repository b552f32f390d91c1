/*
 * Turns a player's hit into a Black Flash through one of two entry points. amplifyFlash is handed
 * the damage event directly. performOurFlash instead reads the event that enterDamageEvent stored
 * for the current thread, and deals separate bonus damage when that event is missing or hits
 * someone else. Both paths run runFlashPresentation, which applies the special-flash effects, runs
 * photon commands, plays sounds, refunds cursed energy and steps the flash counter, before any
 * damage is applied. They then add the special flash and its advancement when it is due, and end
 * with runOverlayFrames, which schedules three one-tick steps. WARNING_ACTIVE is a separate
 * per-player flag, keyed by UUID and cleared when the player logs out.
 */
package com.soltera.perfectbodyscale;

import com.soltera.perfectbodyscale.config.TraitsConfig;

import cursedfate.CursedfateMod;
import cursedfate.init.CursedfateModMobEffects;
import cursedfate.network.CursedfateModVariables;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Performs the Black Flash strike: status effects, particles and sounds, the replacement damage,
 * Soul Damage, the special fifth flash and the caster's overlay frames.
 */
@Mod.EventBusSubscriber
public final class FocusModeFlashCompat {

	/**
	 * Damage type used to build the DamageSource for the special flash and for bonus damage; it is
	 * resolved against the level's registry on every call rather than cached as a holder.
	 */
	private static final ResourceKey<DamageType> NORMAL_DAMAGE = ResourceKey.m_135785_(
			Registries.f_268580_, new ResourceLocation("cursedfate", "normal_damage"));
	/**
	 * Looked up by grantAdvancement; if the server has no advancement under this id, nothing is
	 * granted.
	 */
	private static final ResourceLocation ADVANCEMENT =
			new ResourceLocation("cursedfate", "black_flash_advancement");

	private static final Set<UUID> WARNING_ACTIVE = new HashSet<>();
	/**
	 * Per-thread, so an event stored while one damage event is handled cannot be seen from another
	 * thread; performOurFlash consumes it.
	 */
	private static final ThreadLocal<LivingDamageEvent> CURRENT_DAMAGE_EVENT = new ThreadLocal<>();

	private FocusModeFlashCompat() {
	}

	/**
	 * Remembers the damage event being processed on this thread, so {@link #performOurFlash}
	 * can replace its amount instead of dealing separate bonus damage.
	 */
	public static void enterDamageEvent(LivingDamageEvent event) {
		CURRENT_DAMAGE_EVENT.set(event);
	}

	/**
	 * performOurFlash already clears the slot when it reads it, so this call matters when no flash
	 * ran for the stored event, keeping a stale event from being picked up later.
	 */
	public static void exitDamageEvent() {
		CURRENT_DAMAGE_EVENT.remove();
	}

	/**
	 * A null player is ignored; since the backing store is a set, adding twice or removing an
	 * absent UUID changes nothing.
	 */
	public static void setWarningActive(final ServerPlayer player, final boolean active) {
		if (player == null) {
			return;
		}
		if (active) {
			WARNING_ACTIVE.add(player.m_20148_());
		} else {
			WARNING_ACTIVE.remove(player.m_20148_());
		}
	}

	/**
	 * Unlike setWarningActive there is no null guard here, so the player must be non-null.
	 */
	public static boolean isWarningActive(final ServerPlayer player) {
		return WARNING_ACTIVE.contains(player.m_20148_());
	}

	/**
	 * Dropping the UUID on logout means a returning player starts without the flag and the set
	 * does not keep departed players.
	 */
	@SubscribeEvent
	public static void onPlayerLoggedOut(final PlayerEvent.PlayerLoggedOutEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			WARNING_ACTIVE.remove(player.m_20148_());
		}
	}

	/**
	 * Turns the given damage event into a Black Flash: plays the flash presentation, replaces the
	 * hit's damage, lands Soul Damage when configured and adds the special flash on the fifth hit.
	 */
	public static void amplifyFlash(final ServerPlayer caster, final LivingEntity victim,
			final LivingDamageEvent event) {
		// Besides the null checks, this requires the caster to be in a ServerLevel and the victim
		// to be in that same level, because every particle, sound and registry lookup below uses
		// that one level.
		if (caster == null || victim == null || event == null
				|| !(caster.m_9236_() instanceof ServerLevel level) || victim.m_9236_() != level) {
			return;
		}
		// Without the player-variables capability nothing happens, and the event's amount stays as
		// it was.
		final CursedfateModVariables.PlayerVariables pv = caster
				.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(null);
		if (pv == null) {
			return;
		}

		// Read before runFlashPresentation, which bumps the counter or resets it to 0. The counter
		// goes 0 through 3 on the first four flashes, so the fifth sees 4 and is special.
		final boolean special = pv.BlessedByTheSparks && pv.BlackFlashCounter == 4.0;

		// Effects, particles and sounds shared with performOurFlash.
		runFlashPresentation(level, caster, victim, pv, special);

		// Mark the victim, replace the hit's damage and land Soul Damage.
		BlackFlashMarkerEvents.recordBlackFlashVictim(victim);
		// A non-positive result leaves the event's original amount in place.
		final double boosted = BlackFlashCompat.computeBlackFlashReplacementDamage(level, event.getAmount());
		if (boosted > 0) {
			event.setAmount((float) boosted);
		}
		if (TraitsConfig.BLACK_FLASH_SOUL_DAMAGE.get()) {
			// Amplifier 1, with the ambient and visible flags both off; the duration comes from
			// BlackFlashCompat.
			victim.m_7292_(new MobEffectInstance(CursedfateModMobEffects.SOUL_DAMAGED.get(),
					BlackFlashCompat.blackFlashSoulDamageDurationTicks(), 1, false, false));
		}
		if (special) {
			final Holder<DamageType> holder = level.m_9598_().m_175515_(Registries.f_268580_)
					.m_246971_(NORMAL_DAMAGE);
			// The special damage is dealt in addition to the replaced event amount.
			BlackFlashCompat.dealSpecialFlashDamage(victim, new DamageSource(holder, caster));
			grantAdvancement(caster);
			playSound(level, victim.m_20182_(), "cursedfate:yutablackflash", 1.2f, 1.0f);
		} else {
			playSound(level, victim.m_20182_(), "cursedfate:blackflash", 1.0f, 0.9f);
		}

		// The overlay starts only after the damage and sounds, so its first frame lands on the
		// same tick as the hit.
		runOverlayFrames(caster, victim);
	}

	/**
	 * Returns false without changing anything when the guards below fail, and true once a flash
	 * has been performed.
	 */
	public static boolean performOurFlash(final ServerPlayer caster, final LivingEntity target,
			final double triggeringDamage) {
		if (caster == null || target == null
				|| !(caster.m_9236_() instanceof ServerLevel level) || target.m_9236_() != level) {
			return false;
		}
		final CursedfateModVariables.PlayerVariables pv = caster
				.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(null);
		if (pv == null) {
			return false;
		}

		// A blessed caster's fifth flash (counter at 4) is the special one; the counter resets in
		// runFlashPresentation.
		final boolean special = pv.BlessedByTheSparks && pv.BlackFlashCounter == 4.0;

		runFlashPresentation(level, caster, target, pv, special);

		final Holder<DamageType> holder = level.m_9598_().m_175515_(Registries.f_268580_)
				.m_246971_(NORMAL_DAMAGE);
		final DamageSource source = new DamageSource(holder, caster);
		final LivingDamageEvent currentEvent = CURRENT_DAMAGE_EVENT.get();
		// The event is consumed here, so a second flash on this thread without a new
		// enterDamageEvent falls through to bonus damage instead of editing an old event.
		CURRENT_DAMAGE_EVENT.remove();
		// The stored event is only rewritten when it targets this entity; an event for a different
		// entity is left untouched.
		if (currentEvent != null && currentEvent.getEntity() == target) {
			BlackFlashMarkerEvents.recordBlackFlashVictim(target);
			final double boosted = BlackFlashCompat.computeBlackFlashReplacementDamage(
					level, currentEvent.getAmount());
			if (boosted > 0.0D) {
				currentEvent.setAmount((float) boosted);
			}
			if (TraitsConfig.BLACK_FLASH_SOUL_DAMAGE.get()) {
				target.m_7292_(new MobEffectInstance(CursedfateModMobEffects.SOUL_DAMAGED.get(),
						BlackFlashCompat.blackFlashSoulDamageDurationTicks(), 1, false, false));
			}
		} else {
			// No usable event: damage is dealt separately, scaled from triggeringDamage, using the
			// source built above.
			BlackFlashCompat.dealBlackFlashBonusDamage(target, source, triggeringDamage);
		}
		if (special) {
			BlackFlashCompat.dealSpecialFlashDamage(target, source);
			grantAdvancement(caster);
			playSound(level, target.m_20182_(), "cursedfate:yutablackflash", 1.2f, 1.0f);
		} else {
			playSound(level, target.m_20182_(), "cursedfate:blackflash", 1.0f, 0.9f);
		}

		runOverlayFrames(caster, target);
		return true;
	}

	/**
	 * Shared by both entry points; it mutates pv (energy and counter), so callers must decide
	 * whether the flash is special before calling it.
	 */
	private static void runFlashPresentation(ServerLevel level, ServerPlayer caster,
			LivingEntity target, CursedfateModVariables.PlayerVariables pv, boolean special) {
		if (special) {
			// Special flash: briefly stun and darken both combatants.
			target.m_7292_(new MobEffectInstance(CursedfateModMobEffects.MOVEMENT_STUN.get(),
					23, 1, false, false));
			// The caster's stun lasts one tick longer than the target's (24 versus 23).
			caster.m_7292_(new MobEffectInstance(CursedfateModMobEffects.MOVEMENT_STUN.get(),
					24, 1, false, false));
			target.m_7292_(new MobEffectInstance(MobEffects.f_216964_,
					14, 1, false, false));
			caster.m_7292_(new MobEffectInstance(MobEffects.f_216964_,
					14, 1, false, false));
		}

		// The particle box is the target's size plus 0.4 on each axis; for a 0.6-wide, 1.8-tall
		// entity that gives 1.0 2.2 1.0. Locale.ROOT keeps the decimal point a dot, so the command
		// parses on any system locale.
		runPhoton(level, target, String.format(Locale.ROOT,
				"/photon fx photon:blackflash entity @s 0 1 0 0 0 0 %.1f %.1f %.1f 0 false true",
				target.m_20205_() + 0.4, target.m_20206_() + 0.4, target.m_20205_() + 0.4));

		runFlashBeamAtTarget(level, target, caster);

		if (special) {
			runPhoton(level, caster, "/photon fx photon:blackflashfinalspark entity @s 0 1.6 0 0 0 0 1 1 1 0 true true look");
		}

		// This sound plays at the caster, while the callers play a second flash sound at the
		// target.
		playSound(level, caster.m_20182_(), "cursedfate:blackflash", 1.0f, 1.0f);

		// Trailing sounds two ticks later.
		CursedfateMod.queueServerWork(2, () -> {
			playSound(level, caster.m_20182_(), "cursedfate:dash1", 1.0f, 1.0f);
			playSound(level, caster.m_20182_(), "cursedfate:cloth2", 1.0f, 1.0f);
		});

		// Refunds one fortieth of the maximum; a maximum of 1000 adds 25, and no cap is applied in
		// this method.
		pv.CursedEnegry += pv.CursedEnegryMax / 40.0;
		pv.BlackFlashCounter = special ? 0.0 : pv.BlackFlashCounter + 1.0;
		// A single sync after both fields change sends the energy and counter updates together.
		pv.syncPlayerVariables(caster);

		target.m_7292_(new MobEffectInstance(MobEffects.f_19597_,
				60, 1, false, false));
		// Zeroing velocity after the 60-tick effect keeps the hit from carrying the target on;
		// haltTarget repeats this on each overlay frame.
		target.m_20256_(Vec3.f_82478_);
	}

	/**
	 * Steps the caster's Black Flash overlay through frames 1 to 3, one tick apart, freezing the
	 * target each tick, then clears the overlay and shakes the caster.
	 */
	private static void runOverlayFrames(ServerPlayer caster, LivingEntity target) {
		// Start the overlay at frame 1.
		caster.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(c -> {
			// Frame 1 is set at once, frames 2 and 3 follow on the next two ticks, and the overlay
			// is switched off on the third tick.
			c.BlackFlashBool = true;
			c.BlackFlashScreenNum = 1.0;
			c.syncPlayerVariables(caster);
		});

		// Following frames, one tick apart.
		CursedfateMod.queueServerWork(1, () -> {
			haltTarget(target);
			setScreenNum(caster, 2.0);

			CursedfateMod.queueServerWork(1, () -> {
				haltTarget(target);
				setScreenNum(caster, 3.0);

				CursedfateMod.queueServerWork(1, () -> {
					haltTarget(target);

					caster.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
						cap.BlackFlashBool = false;
						cap.syncPlayerVariables(caster);
					});

					// The shake is only applied if the caster is still alive when the last frame
					// runs.
					if (caster.m_6084_()) {
						caster.m_7292_(new MobEffectInstance(CursedfateModMobEffects.SHAKE.get(),
								5, 1, false, false));
					}
				});
			});
		});
	}

	/** Zeros a still-alive target's velocity, so each overlay frame's hit-stop actually freezes them. */
	private static void haltTarget(LivingEntity target) {
		if (target != null && target.m_6084_()) {
			target.m_20256_(Vec3.f_82478_);
		}
	}

	private static void setScreenNum(final ServerPlayer caster, final double frame) {
		// Returns early when caster.m_213877_() is true, leaving the frame number unchanged.
		if (caster.m_213877_()) {
			return;
		}
		caster.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.ifPresent(cap -> {
					cap.BlackFlashScreenNum = frame;
					cap.syncPlayerVariables(caster);
				});
	}

	private static void runFlashBeamAtTarget(ServerLevel level, Entity target, Entity attacker) {
		// Unit direction from the target toward the attacker. Yaw is atan2(-z, x) in degrees, so
		// an attacker due north (0, 0, -1) gives 90.00. Pitch is the y component converted as if
		// it were radians, so an attacker straight above gives 57.30.
		final Vec3 toAttacker = attacker.m_20182_().m_82546_(target.m_20182_()).m_82541_();
		final double yaw = Math.toDegrees(Math.atan2(-toAttacker.f_82481_, toAttacker.f_82479_));
		final double pitch = Math.toDegrees(toAttacker.f_82480_);
		runPhoton(level, target, String.format(Locale.ROOT,
				BlackFlashCompat.FLASH_VISUAL_COMMAND_PREFIX + " entity @s 0 1.6 0 0 %.2f %.2f 1 1 1 0 true true none",
				yaw, pitch));
	}

	private static void runPhoton(ServerLevel level, Entity entity, String command) {
		// The source is placed at the entity's position and rotation with permission level 4, so
		// @s in the command resolves to this entity.
		final CommandSourceStack source = new CommandSourceStack(
				CommandSource.f_80164_, entity.m_20182_(), entity.m_20155_(),
				level, 4, entity.m_7755_().getString(), entity.m_5446_(),
				level.m_7654_(), entity);
		level.m_7654_().m_129892_().m_230957_(source, command);
	}

	private static void playSound(final ServerLevel level, final Vec3 position,
			final String rawSoundId, final float volume, final float pitch) {
		final ResourceLocation soundId = new ResourceLocation(rawSoundId);
		// An id with no registered sound returns silently, so a missing sound never breaks the
		// flash.
		final SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(soundId);
		if (sound == null) {
			return;
		}

		// The position is floored to its containing block before the sound is played.
		level.m_5594_(null, BlockPos.m_274561_(position.f_82479_, position.f_82480_, position.f_82481_),
				sound, SoundSource.PLAYERS, volume, pitch);
	}

	private static void grantAdvancement(final ServerPlayer caster) {
		final Advancement advancement = caster.f_8924_.m_129889_().m_136041_(ADVANCEMENT);
		if (advancement == null) {
			return;
		}

		final AdvancementProgress progress = caster.m_8960_().m_135996_(advancement);
		// Returns early when the progress reports the advancement as done, so the criteria are not
		// awarded again.
		if (progress.m_8193_()) {
			return;
		}

		// Awards each criterion the progress lists, which completes the advancement in one call.
		for (String criterion : progress.m_8219_()) {
			caster.m_8960_().m_135988_(advancement, criterion);
		}
	}
}
