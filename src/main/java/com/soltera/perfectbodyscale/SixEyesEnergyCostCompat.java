/*
 * Refunds part of the cursed energy a Six Eyes user spends while the energy-cost mode is on. It is
 * called once per player per server tick and compares the current energy with the value stored
 * last tick in persistent data.
 */
package com.soltera.perfectbodyscale;

import com.soltera.perfectbodyscale.config.TraitsConfig;

import cursedfate.network.CursedfateModVariables;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

public final class SixEyesEnergyCostCompat {
	private static final String LAST_SEEN_CE_KEY = "perfectbody_scale_lastSeenCe";

	private SixEyesEnergyCostCompat() {
	}

	public static void updateEnergyCostReduction(ServerPlayer player, CursedfateModVariables.PlayerVariables pv) {
		CompoundTag persistentData = player.getPersistentData();
		double current = pv.CursedEnegry;
		boolean hasLastSeen = persistentData.m_128441_(LAST_SEEN_CE_KEY);
		// Without a stored value, the current energy stands in, so the first tick only records and
		// refunds nothing.
		double lastSeen = hasLastSeen ? persistentData.m_128459_(LAST_SEEN_CE_KEY) : current;
		boolean active = pv.SixEyes && TraitsConfig.SIX_EYES_ENERGY_COST_MODE.get();
		// Refund a share of the energy spent since the previous tick
		if (active && hasLastSeen && current < lastSeen) {
			double spent = lastSeen - current;
			double refund = spent * (TraitsConfig.SIX_EYES_ENERGY_COST_REDUCTION_PERCENT.get() / 100.0D);
			// With 100 last tick, 80 now and a 25 percent reduction, spent is 20, the refund is 5
			// and energy becomes 85, capped at CursedEnegryMax.
			double refunded = Math.min(pv.CursedEnegryMax, current + refund);
			if (refunded != current) {
				player.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
					cap.CursedEnegry = refunded;
					cap.syncPlayerVariables(player);
				});
				current = refunded;
			}
		}
		// The value is stored even when the mode is inactive or energy rose, so spending before
		// the mode turns on is not refunded later.
		persistentData.m_128347_(LAST_SEEN_CE_KEY, current);
	}
}
