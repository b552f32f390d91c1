// Stand-in for the Black Flash Focus Mode mod class (1.20.1): listens for damage to trigger focused Black Flashes.
package com.weakerthanman.blackflashfocus;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

@Mod("black_flash_focus_mode")
public class BlackFlashFocusMode {
	public BlackFlashFocusMode() {
		MinecraftForge.EVENT_BUS.register(new FocusModeEvents());
	}
}
