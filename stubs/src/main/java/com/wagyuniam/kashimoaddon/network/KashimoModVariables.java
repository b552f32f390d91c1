// Stand-in for com.wagyuniam.kashimoaddon.network.KashimoModVariables (Kashimo addon, 1.20.1): per-player Kashimo variables.
package com.wagyuniam.kashimoaddon.network;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class KashimoModVariables {
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = new Capability<>("kashimo:player_variables");

	/** Gives every player (server and client copies) its variables when it joins a level. */
	public static void attachPlayerVariables(EntityJoinLevelEvent event) {
		Entity entity = event.getEntity();
		if (entity instanceof Player && !entity.getCapability(PLAYER_VARIABLES_CAPABILITY, null).isPresent())
			entity.attachCapability(PLAYER_VARIABLES_CAPABILITY, new PlayerVariables());
	}

	public static class PlayerVariables {
		/** Mythical Beast Amber output stacks, 0 to 3. */
		public double RoslonKashimoMaxOutputStacks = 0;
	}
}
