/*
 * Edits the five Sparks of Black values: three damage-bonus sliders from DamageBonusSliders plus
 * special-damage and focus-gain sliders, all preloaded from the snapshot passed in. Save reads the
 * sliders, sends the values to the server in a SetSparksOfBlackConfigPacket, and reopens
 * TraitsScreen with a new snapshot that differs only in those five fields. Back reopens
 * TraitsScreen with the unchanged snapshot. The slider fields are assigned while m_7856_ lays out
 * the widgets and are read later, inside the Save handler.
 */
package com.soltera.perfectbodyscale.client;

import com.soltera.perfectbodyscale.config.TraitsConfig;
import com.soltera.perfectbodyscale.network.PerfectBodyScaleNetwork;
import com.soltera.perfectbodyscale.network.SetSparksOfBlackConfigPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SparksOfBlackTraitScreen extends Screen {

    /**
     * This width also sets the Save and Back widths: each is (220 - 8) / 2 = 106 px, with an 8 px
     * gap between them.
     */
    private static final int WIDGET_WIDTH = 220;
    private static final int ROW_HEIGHT = 24;

    /**
     * Supplies the sliders' starting values and every field that Save leaves unchanged.
     */
    private final TraitsSnapshot snapshot;
    private DamageBonusSliders bonusSliders;
    private PercentSliderButton specialFlashDamageSlider;
    private PercentSliderButton focusGainSlider;

    SparksOfBlackTraitScreen(TraitsSnapshot snapshot) {
        super(Component.m_237113_("Sparks of Black"));
        this.snapshot = snapshot;
    }

    @Override
    protected void m_7856_() {
        // Half of f_96543_ minus 110 centres the 220 px column; top sits 3 * 24 + 8 = 80 px above
        // half of f_96544_, and the last two sliders follow at top + 72 and top + 96.
        int x = this.f_96543_ / 2 - WIDGET_WIDTH / 2;
        int top = this.f_96544_ / 2 - ROW_HEIGHT * 3 - 8;

        bonusSliders = new DamageBonusSliders(
                x, top, WIDGET_WIDTH, ROW_HEIGHT,
                snapshot.sparksOfBlackInnate, snapshot.sparksOfBlackMelee, snapshot.sparksOfBlackWeapon);
        m_142416_(bonusSliders.innateSlider);
        m_142416_(bonusSliders.meleeSlider);
        m_142416_(bonusSliders.weaponSlider);

        // A value of 0 is labelled Disabled instead of showing the number.
        specialFlashDamageSlider = m_142416_(new PercentSliderButton(
                x, top + ROW_HEIGHT * 3, WIDGET_WIDTH, 20, "Special Damage",
                TraitsConfig.SPECIAL_FLASH_DAMAGE_MIN, TraitsConfig.SPECIAL_FLASH_DAMAGE_MAX, snapshot.sparksOfBlackSpecialFlashDamage,
                v -> v == 0 ? "Disabled" : String.valueOf(v)));
        focusGainSlider = m_142416_(new PercentSliderButton(
                x, top + ROW_HEIGHT * 4, WIDGET_WIDTH, 20, "Focus Gain",
                TraitsConfig.FOCUS_GAIN_PERCENT_MIN, TraitsConfig.FOCUS_GAIN_PERCENT_MAX, snapshot.sparksOfBlackFocusGainPercent,
                v -> "+" + v + "%"));

        // The buttons sit 8 px below the fifth row: top + 5 * 24 + 8 = top + 128.
        int buttonY = top + ROW_HEIGHT * 5 + 8;
        m_142416_(Button.m_253074_(Component.m_237113_("Save"), b -> {
            int innate = bonusSliders.innateSlider.getPercentValue();
            int melee = bonusSliders.meleeSlider.getPercentValue();
            int weapon = bonusSliders.weaponSlider.getPercentValue();
            int specialFlashDamage = specialFlashDamageSlider.getPercentValue();
            int focusGain = focusGainSlider.getPercentValue();
            PerfectBodyScaleNetwork.CHANNEL.sendToServer(new SetSparksOfBlackConfigPacket(
                    innate, melee, weapon, specialFlashDamage, focusGain));
            // All 33 constructor arguments are positional, and only the five Sparks of Black slots
            // take new values. The order must match TraitsSnapshot's constructor exactly, because
            // swapping two int arguments still compiles.
            TraitsSnapshot updated = new TraitsSnapshot(
                    snapshot.perfectBodyInnate, snapshot.perfectBodyMelee, snapshot.perfectBodyWeapon,
                    snapshot.perfectBodyEnergyPercent, snapshot.perfectBodySizePercent,
                    snapshot.sixEyesInnate, snapshot.sixEyesMelee, snapshot.sixEyesWeapon,
                    snapshot.sixEyesCooldownReductionPercent, snapshot.sixEyesCeRegenPercent,
                    snapshot.sixEyesEnergyCostReductionPercent, snapshot.sixEyesEnergyCostMode,
                    snapshot.fleshArmsInnate, snapshot.fleshArmsMelee, snapshot.fleshArmsWeapon,
                    snapshot.fleshArmsArmorBonus, snapshot.fleshArmsMinAttackDamage,
                    innate, melee, weapon, specialFlashDamage, focusGain,
                    snapshot.blackFlashDamageBonusPercent, snapshot.blackFlashSoulDamage,
                    snapshot.blackFlashSoulDamageDurationSeconds, snapshot.blackFlashIgnoresArmor,
                    snapshot.blackFlashExponentX100,
                    snapshot.blackFlashCanonMode,
                    snapshot.baseInnateBonus, snapshot.baseMeleeBonus, snapshot.baseWeaponBonus,
                    snapshot.divergentFistProcCost, snapshot.divergentFistKnockback);
            this.f_96541_.m_91152_(new TraitsScreen(updated));
        }).m_252987_(x, buttonY, (WIDGET_WIDTH - 8) / 2, 20).m_253136_());
        // Sends nothing, so slider changes are dropped. Its x of x + 106 + 8 places it just after
        // Save's 106 px width and the gap.
        m_142416_(Button.m_253074_(Component.m_237113_("Back"), b -> this.f_96541_.m_91152_(new TraitsScreen(snapshot)))
                .m_252987_(x + (WIDGET_WIDTH - 8) / 2 + 8, buttonY, (WIDGET_WIDTH - 8) / 2, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        // With top at half of f_96544_ minus 80, this y of half of f_96544_ minus 96 puts the
        // title 16 px above top.
        guiGraphics.m_280653_(this.f_96547_, this.m_96636_(), this.f_96543_ / 2, this.f_96544_ / 2 - ROW_HEIGHT * 4, 0xFFFFFF);
    }

    /**
     * Returns the constant false, as TraitsScreen's override of the same method does.
     */
    @Override
    public boolean m_7043_() {
        return false;
    }
}
