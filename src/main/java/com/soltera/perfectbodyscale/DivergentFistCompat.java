package com.soltera.perfectbodyscale;

import com.soltera.perfectbodyscale.config.TraitsConfig;

import cursedfate.network.CursedfateModVariables;
import cursedfate.procedures.AbilityCooldownSetProcedure;
import cursedfate.procedures.ToggleAbilityProcedure;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber
public final class DivergentFistCompat {
	/**
	 * Holds the iframe snapshot from captureIframeState until dealIgnoringIframeBleed takes it;
	 * per thread, so each server thread keeps its own capture.
	 */
	private static final ThreadLocal<IframeState> CAPTURED = new ThreadLocal<>();
	/**
	 * Set only while the follow-up hit is being dealt; onLivingKnockBack compares against it to
	 * scale just that hit's knockback.
	 */
	private static final ThreadLocal<LivingEntity> FOLLOW_UP_TARGET = new ThreadLocal<>();
	// Last follow-up proc cost charged per attacker UUID.
	private static final Map<UUID, Double> LAST_PROC_COST = new HashMap<>();

	private DivergentFistCompat() {
	}

	// Before the follow-up hit: snapshot the target's invulnerableTime and lastHurt.
	public static void captureIframeState(LivingEntity target) {
		Float lastHurt = BlackFlashCompat.readLastHurt(target);
		CAPTURED.set(new IframeState(target.f_19802_, lastHurt == null ? 0.0f : lastHurt));
	}

	// Deals the follow-up hit, then restores the captured invulnerableTime and lastHurt
	// so the follow-up does not consume the target's invulnerability frames.
	public static boolean dealIgnoringIframeBleed(LivingEntity target, DamageSource source, float amount) {
		IframeState state = CAPTURED.get();
		// Removed before dealing damage, so a capture is used at most once and a missing capture
		// means nothing is restored.
		CAPTURED.remove();
		boolean hit = target.m_6469_(source, amount);
		if (state != null) {
			target.f_19802_ = state.invulnerableTime();
			BlackFlashCompat.writeLastHurt(target, state.lastHurt());
		}
		return hit;
	}

	// Full follow-up-hit flow: mark the target so its knockback is scaled, deal the hit
	// with iframes restored, then charge the attacker the proc cost.
	public static boolean dealFollowUp(LivingEntity target, DamageSource source, float amount, Entity attacker) {
		FOLLOW_UP_TARGET.set(target);
		boolean hit;
		try {
			hit = dealIgnoringIframeBleed(target, source, amount);
		} finally {
			FOLLOW_UP_TARGET.remove();
		}
		if (hit && attacker != null) {
			// Config-driven proc cost, scaled by the damage dealt.
			double cost = (double) amount * TraitsConfig.DIVERGENT_FIST_PROC_COST.get();
			// Recorded even when zero, so shouldDeactivate sees the latest cost rather than an
			// older positive one.
			LAST_PROC_COST.put(attacker.m_20148_(), cost);
			if (cost > 0) {
				attacker.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null)
						.ifPresent(pv -> {
							// Clamped at zero so energy never goes negative when the cost exceeds
							// what is left.
							pv.CursedEnegry = Math.max(0, pv.CursedEnegry - cost);
							pv.syncPlayerVariables(attacker);
						});
			}
		}
		return hit;
	}

	// Scales the knockback of the follow-up hit on its target by the configured
	// multiplier (in tenths); a multiplier of zero or less cancels it.
	@SubscribeEvent
	public static void onLivingKnockBack(LivingKnockBackEvent event) {
		if (event.getEntity() != FOLLOW_UP_TARGET.get()) {
			return;
		}
		// Config is in tenths: 10 gives 1.0 (unchanged), 5 halves the knockback, 15 gives 1.5
		// times.
		double mult = TraitsConfig.DIVERGENT_FIST_KNOCKBACK.get() * 0.1;
		if (mult == 1.0) {
			return;
		}
		if (mult <= 0.0) {
			event.setCanceled(true);
		} else {
			event.setStrength((float) (event.getStrength() * mult));
		}
	}

	// True when a proc cost is configured and the attacker can no longer afford the
	// last charged proc cost.
	public static boolean shouldDeactivate(Entity attacker, CursedfateModVariables.PlayerVariables pv) {
		// With no configured cost, Divergent Fist is never turned off for lack of energy, whatever
		// cost was recorded earlier.
		if (TraitsConfig.DIVERGENT_FIST_PROC_COST.get() <= 0) {
			return false;
		}
		Double cost = LAST_PROC_COST.get(attacker.m_20148_());
		return cost != null && cost > 0 && pv.CursedEnegry < cost;
	}

	// Turns Divergent Fist off through the shared toggle procedure, applies its
	// cooldown, clears the flag and plays the deactivation sound.
	public static void deactivate(ServerPlayer player, CursedfateModVariables.PlayerVariables pv) {
		int slot = findToggledSlot(pv);
		if (slot != -1) {
			// AbilityNumHeld is pointed at the found slot only for the toggle and cooldown calls,
			// then restored, so the player's held selection stays as it was.
			double savedSlot = pv.AbilityNumHeld;
			pv.AbilityNumHeld = slot;
			ToggleAbilityProcedure.execute(player, 13);
			AbilityCooldownSetProcedure.execute(player.m_9236_(), player, 30);
			pv.AbilityNumHeld = savedSlot;
		} else {
			// Flag set with no toggled slot: clear any stale slot carrying id 13,
			// then the flag.
			clearAnyStaleToggleSlot(pv);
		}
		// Cleared on both paths, after the toggle, so the flag ends off even when no slot was
		// found.
		pv.DivergenFist = false;
		pv.syncPlayerVariables(player);
		SoundEvent deactivateSound = ForgeRegistries.SOUND_EVENTS
				.getValue(new ResourceLocation("block.fire.extinguish"));
		if (deactivateSound != null) {
			player.m_9236_().m_5594_(null, player.m_20183_(), deactivateSound, SoundSource.PLAYERS, 1,
					1);
		}
	}

	// Last-resort de-sync cleanup: zero any AbilityToggleNum slot still carrying id 13.
	private static void clearAnyStaleToggleSlot(CursedfateModVariables.PlayerVariables pv) {
		try {
			// Slots run 1 to 22; field names are built from the index, so an unknown field ends
			// the scan through the ignored exception.
			for (int i = 1; i <= 22; i++) {
				Field num = CursedfateModVariables.PlayerVariables.class.getDeclaredField("AbilityToggleNum" + i);
				if ((double) num.get(pv) == 13) {
					CursedfateModVariables.PlayerVariables.class.getDeclaredField("toggledability" + i).set(pv, false);
					num.set(pv, 0.0);
				}
			}
		} catch (ReflectiveOperationException ignored) {
		}
	}

	// Returns the toggle slot currently holding Divergent Fist (id 13), or -1.
	private static int findToggledSlot(CursedfateModVariables.PlayerVariables pv) {
		try {
			// Returns the lowest matching slot; a slot must both be toggled and carry id 13 to
			// count.
			for (int i = 1; i <= 22; i++) {
				Field flag = CursedfateModVariables.PlayerVariables.class.getDeclaredField("toggledability" + i);
				Field num = CursedfateModVariables.PlayerVariables.class.getDeclaredField("AbilityToggleNum" + i);
				if ((boolean) flag.get(pv) && (double) num.get(pv) == 13) {
					return i;
				}
			}
		} catch (ReflectiveOperationException ignored) {
		}
		return -1;
	}

	// Self-heal on login: strip a stranded Divergent Fist toggle when DivergenFist is
	// already off, or clear a stale flag whose slot no longer holds it.
	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}
		player.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(pv -> {
			int slot = findToggledSlot(pv);
			// Only the two mismatched states are repaired; flag and slot that agree are left
			// untouched.
			if (!pv.DivergenFist && slot != -1) {
				// Stranded Divergent Fist: clear its occupied slot.
				try {
					CursedfateModVariables.PlayerVariables.class.getDeclaredField("toggledability" + slot).set(pv, false);
					CursedfateModVariables.PlayerVariables.class.getDeclaredField("AbilityToggleNum" + slot).set(pv, 0.0);
					pv.syncPlayerVariables(player);
				} catch (ReflectiveOperationException ignored) {
				}
			} else if (pv.DivergenFist && slot == -1) {
				// DivergenFist flag set with no slot holding it: clear the flag.
				pv.DivergenFist = false;
				pv.syncPlayerVariables(player);
			}
		});
	}

	@SubscribeEvent
	public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			// Drops the player's recorded cost so the map does not keep entries for players who
			// left.
			LAST_PROC_COST.remove(player.m_20148_());
		}
	}

	private record IframeState(int invulnerableTime, float lastHurt) {
	}
}
