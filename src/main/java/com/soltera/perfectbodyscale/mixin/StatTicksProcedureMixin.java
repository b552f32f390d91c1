package com.soltera.perfectbodyscale.mixin;

import com.soltera.perfectbodyscale.config.TraitsConfig;

import cursedfate.procedures.StatTicksProcedure;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

/**
 * Tunes the Six Eyes cursed energy bonuses inside the stat tick.
 */
@Mixin(value = StatTicksProcedure.class, remap = false)
public class StatTicksProcedureMixin {

	/** Replaces the literal {@code 5} with {@code 4}. */
	@ModifyConstant(method = "lambda$execute$0", constant = @Constant(intValue = 5), require = 0)
	private static int perfectbodyscale$removeSixEyesCeMasteryBonus(int original) {
		// The 5 is replaced in every place it appears inside the lambda, not only in the Six Eyes
		// bonus.
		return 4;
	}

	/** Replaces the literal {@code 3L} with a value derived from the configured regen percent. */
	@ModifyConstant(
		method = "lambda$execute$0",
		constant = @Constant(longValue = 3L),
		require = 0)
	private static long perfectbodyscale$applySixEyesCeRegenBonus(long original) {
		int percent = TraitsConfig.SIX_EYES_CE_REGEN_PERCENT.get();

		// Rounds one plus the percent as a fraction, so 0 to 49 gives 1, 50 to 149 gives 2, and
		// 150 gives 3.
		return Math.round(1.0 + (percent / 100.0));
	}
}
