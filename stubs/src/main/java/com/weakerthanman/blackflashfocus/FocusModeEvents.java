// Stand-in for com.weakerthanman.blackflashfocus.FocusModeEvents (Black Flash Focus Mode, 1.20.1): a focused melee hit becomes a Black Flash.
package com.weakerthanman.blackflashfocus;

import cursedfate.network.CursedfateModVariables;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class FocusModeEvents {
	/** Focus at which a player is in Focus Mode. */
	public static final double FOCUS_MODE_THRESHOLD = 10.0;
	private static final ResourceKey<DamageType> MELEE = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("player_attack"));

	/** Each melee hit (player_attack damage) of a player in Focus Mode on another living entity flashes; the player's FocusModeHits counts those hits. */
	@SubscribeEvent
	public void onLivingDamage(LivingDamageEvent event) {
		LivingEntity victim = event.getEntity();
		if (BlackFlashEffects.isApplying() || !event.getSource().m_276093_(MELEE) || !(event.getSource().m_7639_() instanceof ServerPlayer player)
				|| player == victim)
			return;
		CursedfateModVariables.PlayerVariables pv = player.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
		if (pv == null || pv.Focus < FOCUS_MODE_THRESHOLD)
			return;
		player.getPersistentData().m_128405_("FocusModeHits", player.getPersistentData().m_128451_("FocusModeHits") + 1);
		BlackFlashEffects.apply(player, victim, event.getAmount());
	}
}
