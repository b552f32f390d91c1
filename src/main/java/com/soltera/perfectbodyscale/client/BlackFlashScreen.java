/*
 * Client screen for the Black Flash settings. In canon mode the first row is an exponent slider,
 * otherwise a flat damage-percent slider; a soul-damage toggle, a duration slider and an
 * ignores-armor toggle follow. Save sends all five values in a SetBlackFlashConfigPacket and
 * reopens TraitsScreen with an updated snapshot. Back reopens it with the original.
 */
package com.soltera.perfectbodyscale.client;

import com.soltera.perfectbodyscale.config.TraitsConfig;
import com.soltera.perfectbodyscale.network.PerfectBodyScaleNetwork;
import com.soltera.perfectbodyscale.network.SetBlackFlashConfigPacket;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class BlackFlashScreen extends Screen {
	private static final int WIDGET_WIDTH = 220;
	private static final int ROW_HEIGHT = 24;

	private final TraitsSnapshot snapshot;
	private PercentSliderButton damageBonusSlider;
	private PercentSliderButton exponentSlider;
	private PercentSliderButton soulDamageDurationSlider;
	/**
	 * The toggle states start from the snapshot and change only locally until Save sends them.
	 */
	private boolean soulDamage;
	private boolean ignoresArmor;

	BlackFlashScreen(TraitsSnapshot snapshot) {
		super(Component.m_237113_("Black Flash"));
		this.snapshot = snapshot;
		this.soulDamage = snapshot.blackFlashSoulDamage;
		this.ignoresArmor = snapshot.blackFlashIgnoresArmor;
	}

	@Override
	protected void m_7856_() {
		int x = f_96543_ / 2 - WIDGET_WIDTH / 2;
		int top = f_96544_ / 2 - ROW_HEIGHT * 2;

		// Canon mode edits the exponent instead of a flat damage percent
		if (snapshot.blackFlashCanonMode) {
			// The exponent is kept times 100, so a stored 150 shows as 1.50. The slider moves in
			// BLACK_FLASH_EXPONENT_STEP steps.
			exponentSlider = this.m_142416_(new PercentSliderButton(x, top, WIDGET_WIDTH, 20,
					"Exponent", TraitsConfig.BLACK_FLASH_EXPONENT_MIN, TraitsConfig.BLACK_FLASH_EXPONENT_MAX, snapshot.blackFlashExponentX100, TraitsConfig.BLACK_FLASH_EXPONENT_STEP,
					v -> String.format(Locale.ROOT, "%.2f", v / 100.0)));
		} else {
			damageBonusSlider = this.m_142416_(new PercentSliderButton(x, top, WIDGET_WIDTH, 20,
					"Damage Percent", TraitsConfig.BLACK_FLASH_DAMAGE_BONUS_MIN, TraitsConfig.BLACK_FLASH_DAMAGE_BONUS_MAX, snapshot.blackFlashDamageBonusPercent, TraitsConfig.BLACK_FLASH_DAMAGE_BONUS_STEP, v -> v + "%"));
		}
		// Each click flips the flag and relabels the button, so the text matches the value Save
		// will send.
		this.m_142416_(Button.m_253074_(Component.m_237113_(soulDamageLabel()), button -> {
			soulDamage = !soulDamage;
			button.m_93666_(Component.m_237113_(soulDamageLabel()));
		}).m_252987_(x, top + ROW_HEIGHT, WIDGET_WIDTH, 20).m_253136_());

		soulDamageDurationSlider = this.m_142416_(new PercentSliderButton(x, top + ROW_HEIGHT * 2,
				WIDGET_WIDTH, 20, "Soul Damage Duration", TraitsConfig.BLACK_FLASH_SOUL_DAMAGE_DURATION_MIN, TraitsConfig.BLACK_FLASH_SOUL_DAMAGE_DURATION_MAX, snapshot.blackFlashSoulDamageDurationSeconds,
				v -> v + "s"));
		this.m_142416_(Button.m_253074_(Component.m_237113_(ignoresArmorLabel()), button -> {
			ignoresArmor = !ignoresArmor;
			button.m_93666_(Component.m_237113_(ignoresArmorLabel()));
		}).m_252987_(x, top + ROW_HEIGHT * 3, WIDGET_WIDTH, 20).m_253136_());

		// Rows run from top = f_96544_ / 2 - 48 down to top + 72, and the buttons sit at top +
		// 104. The title at f_96544_ / 2 - 64 is 16 above the first row.
		int buttonY = top + ROW_HEIGHT * 4 + 8;
		this.m_142416_(Button.m_253074_(Component.m_237113_("Save"), button -> {
			// Only one of the two mode sliders exists. A null slider means that value was not
			// editable, so the snapshot's value is sent back unchanged.
			int damageBonus = damageBonusSlider != null ? damageBonusSlider.getPercentValue()
					: snapshot.blackFlashDamageBonusPercent;
			int exponent = exponentSlider != null ? exponentSlider.getPercentValue() : snapshot.blackFlashExponentX100;
			int soulDuration = soulDamageDurationSlider.getPercentValue();
			PerfectBodyScaleNetwork.CHANNEL.sendToServer(new SetBlackFlashConfigPacket(
					damageBonus, soulDamage, soulDuration, ignoresArmor, exponent));
			// Canon mode is taken from the snapshot, since this screen never edits it.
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
					damageBonus, soulDamage, soulDuration, ignoresArmor, exponent, snapshot.blackFlashCanonMode,
					snapshot.baseInnateBonus, snapshot.baseMeleeBonus, snapshot.baseWeaponBonus,
					snapshot.divergentFistProcCost, snapshot.divergentFistKnockback);
			f_96541_.m_91152_(new TraitsScreen(updated, 1));
		}).m_252987_(x, buttonY, 106, 20).m_253136_());

		this.m_142416_(Button.m_253074_(Component.m_237113_("Back"), button -> {
			f_96541_.m_91152_(new TraitsScreen(snapshot, 1));
		}).m_252987_(x + 114, buttonY, 106, 20).m_253136_());
	}

	/**
	 * The labels print the raw boolean, for example "Soul Damage: true".
	 */
	private String soulDamageLabel() {
		return "Soul Damage: " + soulDamage;
	}

	private String ignoresArmorLabel() {
		return "Ignores Armor: " + ignoresArmor;
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		this.m_280273_(guiGraphics);
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
		guiGraphics.m_280653_(this.f_96547_, this.m_96636_(), f_96543_ / 2, f_96544_ / 2 - 64, 0xFFFFFF);
	}

	@Override
	public boolean m_7043_() {
		return false;
	}
}
