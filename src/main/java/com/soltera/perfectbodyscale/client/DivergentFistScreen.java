/*
 * Client screen for the Divergent Fist settings, with a proc-cost slider and a knockback slider.
 * Save sends both values in a SetDivergentFistConfigPacket and reopens TraitsScreen with a
 * snapshot copy holding them. Back reopens it with the original snapshot and sends nothing.
 */
package com.soltera.perfectbodyscale.client;

import com.soltera.perfectbodyscale.config.TraitsConfig;
import com.soltera.perfectbodyscale.network.PerfectBodyScaleNetwork;
import com.soltera.perfectbodyscale.network.SetDivergentFistConfigPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class DivergentFistScreen extends Screen {
	private static final int WIDGET_WIDTH = 220;
	private static final int ROW_HEIGHT = 24;

	/**
	 * Starting values for the sliders, left untouched so Back restores them.
	 */
	private final TraitsSnapshot snapshot;
	private PercentSliderButton procCostSlider;
	private PercentSliderButton knockbackSlider;

	DivergentFistScreen(TraitsSnapshot snapshot) {
		super(Component.m_237113_("Divergent Fist"));
		this.snapshot = snapshot;
	}

	@Override
	protected void m_7856_() {
		int x = f_96543_ / 2 - WIDGET_WIDTH / 2;
		int top = f_96544_ / 2 - 44;

		// A proc cost of 0 is shown as "Free", and any other value as the plain number.
		procCostSlider = this.m_142416_(new PercentSliderButton(x, top, WIDGET_WIDTH, 20,
				"Proc Cost", TraitsConfig.DIVERGENT_FIST_PROC_COST_MIN, TraitsConfig.DIVERGENT_FIST_PROC_COST_MAX, snapshot.divergentFistProcCost,
				v -> v == 0 ? "Free" : String.valueOf(v)));
		// The label multiplies by ten, so a stored 3 displays as 30%, while 3 is what Save sends.
		knockbackSlider = this.m_142416_(new PercentSliderButton(x, top + ROW_HEIGHT, WIDGET_WIDTH, 20,
				"Knockback", TraitsConfig.DIVERGENT_FIST_KNOCKBACK_MIN, TraitsConfig.DIVERGENT_FIST_KNOCKBACK_MAX, snapshot.divergentFistKnockback, v -> (v * 10) + "%"));

		// With top = f_96544_ / 2 - 44, the sliders sit at top and top + 24 and the buttons at top
		// + 56. The title at f_96544_ / 2 - 60 is 16 above the first slider.
		int buttonY = top + ROW_HEIGHT * 2 + 8;
		this.m_142416_(Button.m_253074_(Component.m_237113_("Save"), button -> {
			int procCost = procCostSlider.getPercentValue();
			int knockback = knockbackSlider.getPercentValue();
			PerfectBodyScaleNetwork.CHANNEL.sendToServer(new SetDivergentFistConfigPacket(
					procCost, knockback));
			// Only the last two arguments change; everything else is copied so other sections keep
			// the values they had.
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
					snapshot.blackFlashExponentX100, snapshot.blackFlashCanonMode,
					snapshot.baseInnateBonus, snapshot.baseMeleeBonus, snapshot.baseWeaponBonus,
					procCost, knockback);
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
		guiGraphics.m_280653_(this.f_96547_, this.m_96636_(), f_96543_ / 2, f_96544_ / 2 - ROW_HEIGHT * 2 - 12, 0xFFFFFF);
	}

	@Override
	public boolean m_7043_() {
		return false;
	}
}
