/*
 * Adjusts the maximum cursed energy of players whose technique is Puppet Manipulation, but only
 * when the mechamaru_additions mod is loaded. Two handlers on the same server tick end work in
 * order: the normal-priority one recomputes the maximum, and the lowest-priority one, running
 * after other handlers, clamps current energy to it. Each player is synced only when a value
 * actually changes.
 */
package com.soltera.perfectbodyscale;

import cursedfate.init.CursedfateModMobEffects;
import cursedfate.network.CursedfateModVariables;
import cursedfate.network.CursedfateModVariables.PlayerVariables;

import java.util.function.BiConsumer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "perfectbody_scale")
public class PuppetManipulationEvents {
	private static final String MECHAMARU_MOD_ID = "mechamaru_additions";
	private static final String PUPPET_TECHNIQUE = "Puppet Manipulation";
	private static final double BASE_CAP_AT_MASTERY_0 = 100.0;
	private static final double BASE_CAP_PER_MASTERY = 65.0;
	private static final double MASTERY_0_BONUS = 150.0;
	private static final double PER_MASTERY_MULTIPLIER = 1.5;
	/**
	 * Stays null until the first check, then caches the mod-list answer for the rest of the
	 * session.
	 */
	private static Boolean mechamaruLoaded;

	@SubscribeEvent
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase == TickEvent.Phase.END && isMechamaruLoaded()) {
			forEachPuppetManipulationPlayer(PuppetManipulationEvents::applyMax);
		}
	}

	/** Runs after other handlers so current energy never stays above the adjusted maximum. */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onServerTickLate(TickEvent.ServerTickEvent event) {
		if (event.phase == TickEvent.Phase.END && isMechamaruLoaded()) {
			forEachPuppetManipulationPlayer(PuppetManipulationEvents::clampCurrentToMax);
		}
	}

	private static boolean isMechamaruLoaded() {
		if (mechamaruLoaded == null) {
			mechamaruLoaded = ModList.get().isLoaded(MECHAMARU_MOD_ID);
		}
		return mechamaruLoaded;
	}

	private static void forEachPuppetManipulationPlayer(BiConsumer<ServerPlayer, CursedfateModVariables.PlayerVariables> action) {
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null) return;

		for (ServerPlayer player : server.m_6846_().m_11314_()) {
			PlayerVariables pv = player.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
			// Players without the capability or with any other technique are skipped.
			if (pv == null || !PUPPET_TECHNIQUE.equals(pv.Technique)) continue;
			action.accept(player, pv);
		}
	}

	private static void applyMax(ServerPlayer player, PlayerVariables pv) {
		double newMax = computeMax(player, pv);
		// The 0.001 tolerance avoids a sync on every tick when the value is already set.
		if (Math.abs(pv.CursedEnegryMax - newMax) > 0.001) {
			pv.CursedEnegryMax = newMax;
			pv.syncPlayerVariables(player);
		}
	}

	private static void clampCurrentToMax(ServerPlayer player, PlayerVariables pv) {
		if (pv.CursedEnegry > pv.CursedEnegryMax) {
			pv.CursedEnegry = pv.CursedEnegryMax;
			pv.syncPlayerVariables(player);
		}
	}

	private static double computeMax(ServerPlayer player, PlayerVariables pv) {
		// Mastery 0 gives 250 and mastery 2 gives 250 + 2 × 97.5 = 445. Mastery 3 gives 542.5,
		// which becomes 759.5 rounded to 760 with the 1.4 multiplier, or 434 with 0.8.
		double value = BASE_CAP_AT_MASTERY_0 + MASTERY_0_BONUS
				+ pv.CEMastery * (BASE_CAP_PER_MASTERY * PER_MASTERY_MULTIPLIER);
		if (pv.CEMastery > 2.0) {
			value *= bindingVowMultiplier(player, pv);
		}
		// The result is rounded to a whole number and is never below 1.
		return Math.round(Math.max(1.0, value));
	}

	private static double bindingVowMultiplier(ServerPlayer player, PlayerVariables pv) {
		// Any binding vow other than 1.0 leaves the maximum unchanged.
		if (pv.CurrentBindingVow != 1.0) {
			return 1.0;
		}

		boolean inVeil = player.m_21023_(CursedfateModMobEffects.IN_VEIL.get());
		// The 0.8 multiplier applies when the level's m_46461_() is true and the player lacks
		// IN_VEIL; otherwise the vow gives 1.4.
		boolean inOpenDomain = player.m_9236_().m_46461_() && !inVeil;
		return inOpenDomain ? 0.8 : 1.4;
	}
}
