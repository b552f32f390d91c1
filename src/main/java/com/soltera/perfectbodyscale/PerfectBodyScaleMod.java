/*
 * Mod entry point: the constructor registers the network channel, the server config spec and the
 * Black Flash game rules once, when the mod loads.
 */
package com.soltera.perfectbodyscale;

import com.soltera.perfectbodyscale.config.TraitsConfig;
import com.soltera.perfectbodyscale.network.PerfectBodyScaleNetwork;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(PerfectBodyScaleMod.MOD_ID)
public class PerfectBodyScaleMod {
	public static final String MOD_ID = "perfectbody_scale";

	public PerfectBodyScaleMod() {
		PerfectBodyScaleNetwork.register();
		// A SERVER config is loaded per world, not once per game install.
		ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, TraitsConfig.SPEC);
		BlackFlashGameRules.init();
	}
}
