/*
 * Decides once, when the mixin config loads, whether the black_flash_focus_mode mod is present,
 * and gives that single result for every shouldApplyMixin query. Detection first asks Forge's
 * loading mod list through reflection. If that finds nothing, it scans the mods folder under the
 * working directory for a jar whose name contains the hint. Both checks catch any Throwable and
 * report false, so an error only leaves the compat mixins unapplied.
 */
package com.soltera.perfectbodyscale.mixin.blackflashfocus;

import com.mojang.logging.LogUtils;

import java.io.File;
import java.util.List;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.slf4j.Logger;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/**
 * Mixin config plugin that detects whether the {@code black_flash_focus_mode} mod is loaded and gates all of the mixins in
 * this package on that fact. When the mod is absent, the mixins are skipped, so their target classes
 * (e.g. {@code com.weakerthanman.blackflashfocus.FocusModeEvents}) are never touched.
 */
public class BlackFlashFocusMixinPlugin implements IMixinConfigPlugin {

	private static final Logger LOGGER = LogUtils.getLogger();
	private static final String MOD_ID = "black_flash_focus_mode";
	private static final String JAR_NAME_HINT = "black_flash_focus";

	private boolean focusModeLoaded;

	@Override
	public void onLoad(String mixinPackage) {
		// Short-circuits, so the filesystem scan runs only when the mod list check returns false.
		focusModeLoaded = detectViaLoadingModList() || detectViaFilesystemScan();
		LOGGER.info("Black Flash Focus Mode {} - flash-replacement compat {}",
				focusModeLoaded ? "detected" : "not detected", focusModeLoaded ? "enabled" : "disabled");
	}

	private static boolean detectViaLoadingModList() {
		try {
			// Any missing class or method, or a null mod list, ends up in the catch and gives
			// false.
			var fmlLoaderClass = Class.forName("net.minecraftforge.fml.loading.FMLLoader");
			Object loadingModList = fmlLoaderClass.getMethod("getLoadingModList").invoke(null);
			Object modFile = loadingModList.getClass().getMethod("getModFileById", String.class)
					.invoke(loadingModList, MOD_ID);
			return modFile != null;
		} catch (Throwable t) {
			return false;
		}
	}

	private static boolean detectViaFilesystemScan() {
		try {
			// Resolved against the process working directory, so the scan only sees the mods
			// folder when the game runs from its own directory.
			File gameDir = new File(".").getCanonicalFile();
			File modsDir = new File(gameDir, "mods");
			if (!modsDir.isDirectory())
				return false;
			File[] files = modsDir.listFiles((dir, name) -> {
				// The match ignores case, so a file named Black_Flash_Focus_Mode.JAR counts.
				String lower = name.toLowerCase();
				return lower.contains(JAR_NAME_HINT) && lower.endsWith(".jar");
			});
			// listFiles returns null on an I/O error; that case counts as not found.
			return files != null && files.length > 0;
		} catch (Throwable t) {
			return false;
		}
	}

	@Override
	public String getRefMapperConfig() {
		return null;
	}

	@Override
	public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
		// The same answer applies to every target and mixin class in this config.
		return focusModeLoaded;
	}

	@Override
	public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {}

	@Override
	public List<String> getMixins() {
		// Returning null adds no mixins beyond those listed in the config.
		return null;
	}

	@Override
	public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {}

	@Override
	public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {}
}
