/*
 * Client screen for editing the three base damage bonuses (innate, melee and weapon) with sliders.
 * Save sends the chosen values to the server in a SetBaseBonusesConfigPacket and reopens
 * TraitsScreen with a snapshot copy carrying them. Back reopens it with the untouched snapshot and
 * sends nothing.
 */
package com.soltera.perfectbodyscale.client;

import com.soltera.perfectbodyscale.config.TraitsConfig;
import com.soltera.perfectbodyscale.network.PerfectBodyScaleNetwork;
import com.soltera.perfectbodyscale.network.SetBaseBonusesConfigPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class BaseBonusesScreen extends Screen {
	private static final int WIDGET_WIDTH = 220;
	private static final int ROW_HEIGHT = 24;

	/**
	 * Values shown when the screen opened. The field is never modified, so Back can return it as
	 * it was.
	 */
	private final TraitsSnapshot snapshot;
	private PercentSliderButton innateSlider;
	private PercentSliderButton meleeSlider;
	private PercentSliderButton weaponSlider;

	BaseBonusesScreen(TraitsSnapshot snapshot) {
		super(Component.m_237113_("Extra Bonus"));
		this.snapshot = snapshot;
	}

	@Override
	protected void m_7856_() {
		// Centres the 220-wide column: with f_96543_ of 400, x is 90. Save at x and Back at x +
		// 114, each 106 wide, fill the same 220 with an 8 gap.
		int x = f_96543_ / 2 - WIDGET_WIDTH / 2;
		int top = f_96544_ / 2 - 56;

		innateSlider = this.m_142416_(new PercentSliderButton(x, top, WIDGET_WIDTH, 20,
				"Innate Bonus", TraitsConfig.DAMAGE_BONUS_MIN, TraitsConfig.DAMAGE_BONUS_MAX, snapshot.baseInnateBonus, v -> "+" + v));
		meleeSlider = this.m_142416_(new PercentSliderButton(x, top + ROW_HEIGHT, WIDGET_WIDTH, 20,
				"Melee Bonus", TraitsConfig.DAMAGE_BONUS_MIN, TraitsConfig.DAMAGE_BONUS_MAX, snapshot.baseMeleeBonus, v -> "+" + v));
		weaponSlider = this.m_142416_(new PercentSliderButton(x, top + ROW_HEIGHT * 2, WIDGET_WIDTH, 20,
				"Weapon Bonus", TraitsConfig.DAMAGE_BONUS_MIN, TraitsConfig.DAMAGE_BONUS_MAX, snapshot.baseWeaponBonus, v -> "+" + v));

		// The sliders occupy top, top + 24 and top + 48, so the buttons sit 8 below the third
		// row's slot, at top + 80.
		int buttonY = top + ROW_HEIGHT * 3 + 8;
		this.m_142416_(Button.m_253074_(Component.m_237113_("Save"), button -> {
			int innate = innateSlider.getPercentValue();
			int melee = meleeSlider.getPercentValue();
			int weapon = weaponSlider.getPercentValue();
			PerfectBodyScaleNetwork.CHANNEL.sendToServer(new SetBaseBonusesConfigPacket(innate, melee, weapon));
			// Every other field is copied unchanged, so the traits screen shows the saved base
			// bonuses at once.
			TraitsSnapshot updated = new TraitsSnapshot(
					snapshot.perfectBodyInnate, snapshot.perfectBodyMelee, snapshot.perfectBodyWeapon,
					snapshot.perfectBodyEnergyPercent, snapshot.perfectBodySizePercent,
					snapshot.sixEyesInnate, snapshot.sixEyesMelee, snapshot.sixEyesWeapon,
					snapshot.sixEyesCooldownReductionPercent, snapshot.sixEyesCeRegenPercent,
					snapshot.sixEyesEnergyCostReductionPercent, snapshot.sixEyesEnergyCostMode,
					snapshot.fleshArmsInnate, snapshot.fleshArmsMelee, snapshot.fleshArmsWeapon,
					snapshot.fleshArmsArmorBonus, snapshot.fleshArmsMinAttackDamage,
					snapshot.sparksOfBlackInnate, snapshot.sparksOfBlackMelee, snapshot.sparksOfBlackWeapon,
					snapshot.sparksOfBlackSpecialFlashDamage, snapshot.sparksOfBlackFocusGainPercent,
					snapshot.blackFlashDamageBonusPercent, snapshot.blackFlashSoulDamage,
					snapshot.blackFlashSoulDamageDurationSeconds, snapshot.blackFlashIgnoresArmor,
					snapshot.blackFlashExponentX100, snapshot.blackFlashCanonMode, innate, melee, weapon,
					snapshot.divergentFistProcCost, snapshot.divergentFistKnockback);
			f_96541_.m_91152_(new TraitsScreen(updated, 1));
		}).m_252987_(x, buttonY, 106, 20).m_253136_());

		this.m_142416_(Button.m_253074_(Component.m_237113_("Back"), button -> {
			f_96541_.m_91152_(new TraitsScreen(snapshot, 1));
		}).m_252987_(x + 114, buttonY, 106, 20).m_253136_());
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
		// The title is drawn centred at f_96544_ / 2 - 72, 16 above the first slider row.
		guiGraphics.m_280653_(this.f_96547_, this.m_96636_(), f_96543_ / 2, f_96544_ / 2 - ROW_HEIGHT * 3, 0xFFFFFF);
	}

	@Override
	public boolean m_7043_() {
		return false;
	}
}
