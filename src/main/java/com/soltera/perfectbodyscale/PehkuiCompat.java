/*
 * Sets a player's Pehkui base scale to the configured Perfect Body size while the passive holds.
 * It records that value in the player's persistent data, and when the passive ends it restores the
 * default only if the scale still equals the recorded value.
 */
package com.soltera.perfectbodyscale;

import com.soltera.perfectbodyscale.config.TraitsConfig;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

import virtuoel.pehkui.api.ScaleData;
import virtuoel.pehkui.api.ScaleTypes;

/** Pehkui size changes for the Perfect Body passive. */
public final class PehkuiCompat {
	private static final float DEFAULT_SCALE = 1.0F;
	private static final String LAST_APPLIED_SCALE_KEY = PerfectBodyScaleMod.MOD_ID + "_lastAppliedScale";

	private PehkuiCompat() {
	}

	public static void updatePerfectBodyScale(final Player player, final boolean shouldBePerfectBody) {
		final ScaleData data = ScaleTypes.BASE.getScaleData(player);
		final CompoundTag persistentData = player.getPersistentData();

		if (shouldBePerfectBody) {
			// A configured 20 percent gives 1.0 + 20 / 100 = 1.2.
			final float targetScale = 1.0F + (TraitsConfig.PERFECT_BODY_SIZE_PERCENT.get() / 100.0F);
			if (data.getTargetScale() != targetScale) {
				data.setTargetScale(targetScale);
			}
			persistentData.m_128350_(LAST_APPLIED_SCALE_KEY, targetScale);
			return;
		}

		if (persistentData.m_128441_(LAST_APPLIED_SCALE_KEY)) {
			final float lastAppliedScale = persistentData.m_128457_(LAST_APPLIED_SCALE_KEY);
			// If another source has changed the scale since it was recorded, it is kept; the
			// record is removed either way.
			if (data.getTargetScale() == lastAppliedScale) {
				data.setTargetScale(DEFAULT_SCALE);
			}
			persistentData.m_128473_(LAST_APPLIED_SCALE_KEY);
		}
	}
}
