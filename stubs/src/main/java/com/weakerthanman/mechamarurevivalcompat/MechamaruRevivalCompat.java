// Stand-in for the Mechamaru Additions mod class (1.20.1): applies the Heavenly Restriction reserve every server tick.
package com.weakerthanman.mechamarurevivalcompat;

import cursedfate.network.CursedfateModVariables;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.common.Mod;

@Mod("mechamaru_additions")
public class MechamaruRevivalCompat {
	public MechamaruRevivalCompat() {
		MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, TickEvent.ServerTickEvent.class, MechamaruRevivalCompat::onServerTick);
	}

	private static void onServerTick(TickEvent.ServerTickEvent event) {
		if (event.phase != TickEvent.Phase.END)
			return;
		for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
			CursedfateModVariables.PlayerVariables pv = player.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
			if (pv != null && "Puppet Manipulation".equals(pv.Technique))
				MechamaruHeavenlyRestrictionHandler.applyCursedEnergyReserve(player, pv);
		}
	}
}
