/*
 * Builds the innate, melee and weapon bonus sliders as one group, stacked rowHeight apart: with y
 * 50 and rowHeight 24 they sit at 50, 74 and 98. Nothing here adds them to a screen, so the caller
 * must register each slider.
 */
package com.soltera.perfectbodyscale.client;

import com.soltera.perfectbodyscale.config.TraitsConfig;

public class DamageBonusSliders {
	public final PercentSliderButton innateSlider;
	public final PercentSliderButton meleeSlider;
	public final PercentSliderButton weaponSlider;

	public DamageBonusSliders(int x, int y, int width, int rowHeight,
			int initialInnate, int initialMelee, int initialWeapon) {
		innateSlider = new PercentSliderButton(x, y, width, 20, "Innate Bonus", TraitsConfig.DAMAGE_BONUS_MIN, TraitsConfig.DAMAGE_BONUS_MAX, initialInnate, v -> "+" + v);
		meleeSlider = new PercentSliderButton(x, y + rowHeight, width, 20, "Melee Bonus", TraitsConfig.DAMAGE_BONUS_MIN, TraitsConfig.DAMAGE_BONUS_MAX, initialMelee, v -> "+" + v);
		weaponSlider = new PercentSliderButton(x, y + rowHeight * 2, width, 20, "Weapon Bonus", TraitsConfig.DAMAGE_BONUS_MIN, TraitsConfig.DAMAGE_BONUS_MAX, initialWeapon, v -> "+" + v);
	}
}
