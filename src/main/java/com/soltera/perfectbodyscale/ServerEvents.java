/*
 * Runs per-player upkeep on the server for the cursed-energy traits. On login, each server player
 * is sent the current Six Eyes energy-cost mode from TraitsConfig. At the end of every server
 * tick, each player's Cursedfate capability goes through the Perfect Body energy boost, then the
 * Pehkui, Flesh Arms and Six Eyes compat updates, in that order. Players without the capability
 * are skipped.
 */
package com.soltera.perfectbodyscale;

import com.soltera.perfectbodyscale.config.TraitsConfig;
import com.soltera.perfectbodyscale.network.PerfectBodyScaleNetwork;
import com.soltera.perfectbodyscale.network.SyncSixEyesModePacket;

import cursedfate.network.CursedfateModVariables;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

@Mod.EventBusSubscriber(modid = "perfectbody_scale")
public class ServerEvents {
	/**
	 * Persistent-data key holding the maximum this class last wrote. The next tick compares
	 * against it to tell its own value from one set elsewhere.
	 */
	private static final String LAST_BOOSTED_CE_MAX_KEY = "perfectbody_scale_lastBoostedCeMax";

	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			PerfectBodyScaleNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
					new SyncSixEyesModePacket(TraitsConfig.SIX_EYES_ENERGY_COST_MODE.get()));
		}
	}

	@SubscribeEvent(priority = EventPriority.LOW)
	public static void onServerTick(TickEvent.ServerTickEvent event) {
		// Tick handlers fire for both phases, so acting only on END does the work once per tick.
		if (event.phase != TickEvent.Phase.END)
			return;
		MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
		if (server == null)
			return;
		for (ServerPlayer player : server.m_6846_().m_11314_()) {
			tick(player);
		}
	}

	private static void tick(ServerPlayer player) {
		CursedfateModVariables.PlayerVariables pv = player.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
		if (pv == null)
			return;

		if (pv.PerfectBody) {
			applyPerfectBodyReserves(player, pv);
		}
		PehkuiCompat.updatePerfectBodyScale(player, pv.PerfectBody);
		FleshArmsCompat.updateArmorBonus(player, pv.FleshArms);
		FleshArmsCompat.updateMinimumAttackDamage(player, pv.FleshArms);
		SixEyesEnergyCostCompat.updateEnergyCostReduction(player, pv);
	}

	private static void applyPerfectBodyReserves(ServerPlayer player, CursedfateModVariables.PlayerVariables pv) {
		double current = pv.CursedEnegryMax;
		CompoundTag persistentData = player.getPersistentData();
		// The boost is written once per change of the maximum rather than every tick. When the key
		// is absent, the NaN is never compared, because hasLastBoosted guards the check.
		boolean hasLastBoosted = persistentData.m_128441_(LAST_BOOSTED_CE_MAX_KEY);
		double lastBoosted = hasLastBoosted
				? persistentData.m_128459_(LAST_BOOSTED_CE_MAX_KEY)
				: Double.NaN;
		// Only boost when the max differs from the value this method last wrote
		if (hasLastBoosted && current == lastBoosted) {
			return;
		}

		// With PERFECT_BODY_ENERGY_PERCENT at 20 and a maximum of 100, the multiplier is 1.2 and
		// boosted is 120. On the next tick, 120 matches the stored value, so nothing changes.
		double multiplier = 1.0D + TraitsConfig.PERFECT_BODY_ENERGY_PERCENT.get() / 100.0D;
		double boosted = Math.round(current * multiplier);
		player.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
			cap.CursedEnegryMax = boosted;
			cap.syncPlayerVariables(player);
		});
		persistentData.m_128347_(LAST_BOOSTED_CE_MAX_KEY, boosted);
	}
}
