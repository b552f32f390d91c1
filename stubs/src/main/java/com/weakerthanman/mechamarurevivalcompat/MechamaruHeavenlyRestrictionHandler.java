// Stand-in for com.weakerthanman.mechamarurevivalcompat.MechamaruHeavenlyRestrictionHandler (Mechamaru Additions, 1.20.1): the Heavenly Restriction energy reserve of Puppet Manipulation users.
package com.weakerthanman.mechamarurevivalcompat;

import cursedfate.network.CursedfateModVariables;

import net.minecraft.server.level.ServerPlayer;

public class MechamaruHeavenlyRestrictionHandler {
	/** Raises the energy max to the restriction's reserve: 500 plus 250 per energy mastery level. */
	public static void applyCursedEnergyReserve(ServerPlayer player, CursedfateModVariables.PlayerVariables cap) {
		double reserve = 500 + 250 * cap.CEMastery;
		if (cap.CursedEnegryMax < reserve) {
			cap.CursedEnegryMax = reserve;
			cap.syncPlayerVariables(player);
		}
	}
}
