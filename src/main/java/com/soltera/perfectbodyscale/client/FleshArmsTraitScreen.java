/*
 * Shows a screen of five sliders for the Flesh Arms trait, seeded from a TraitsSnapshot: three
 * damage-bonus sliders from DamageBonusSliders, plus armor bonus and minimum attack damage. Save
 * reads the five values, sends them to the server in a SetFleshArmsConfigPacket and returns to
 * TraitsScreen with a copy of the snapshot holding the new values. Back returns with the untouched
 * snapshot.
 */
package com.soltera.perfectbodyscale.client;

import com.soltera.perfectbodyscale.config.TraitsConfig;
import com.soltera.perfectbodyscale.network.PerfectBodyScaleNetwork;
import com.soltera.perfectbodyscale.network.SetFleshArmsConfigPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class FleshArmsTraitScreen extends Screen {
    private static final int WIDGET_WIDTH = 220;
    private static final int ROW_HEIGHT = 24;

    private final TraitsSnapshot snapshot;

    private DamageBonusSliders bonusSliders;
    private PercentSliderButton armorSlider;
    private PercentSliderButton minAttackDamageSlider;

    FleshArmsTraitScreen(TraitsSnapshot snapshot) {
        super(Component.m_237113_("Flesh Arms"));
        this.snapshot = snapshot;
    }

    @Override
    protected void m_7856_() {
        // Centers the 220-wide column and starts it 80 above the vertical middle; on a 240-high
        // screen top is 40, so the armor row sits at 112, the minimum-damage row at 136 and the
        // buttons at 168.
        int x = (this.f_96543_ / 2) - (WIDGET_WIDTH / 2);
        int top = (this.f_96544_ / 2) - 80;

        bonusSliders = new DamageBonusSliders(
                x, top, WIDGET_WIDTH, ROW_HEIGHT,
                snapshot.fleshArmsInnate,
                snapshot.fleshArmsMelee,
                snapshot.fleshArmsWeapon);
        // DamageBonusSliders only creates the three sliders, so each must still be added here to
        // be drawn and take input; the next two sliders use rows three and four below them.
        m_142416_(bonusSliders.innateSlider);
        m_142416_(bonusSliders.meleeSlider);
        m_142416_(bonusSliders.weaponSlider);

        armorSlider = m_142416_(new PercentSliderButton(
                x, top + ROW_HEIGHT * 3, WIDGET_WIDTH, 20,
                "Armor Bonus", TraitsConfig.ARMOR_BONUS_MIN, TraitsConfig.ARMOR_BONUS_MAX, snapshot.fleshArmsArmorBonus, v -> "+" + v));

        // A value of zero is shown as Disabled instead of a number.
        minAttackDamageSlider = m_142416_(new PercentSliderButton(
                x, top + ROW_HEIGHT * 4, WIDGET_WIDTH, 20,
                "Minimum Attack Damage", TraitsConfig.MIN_ATTACK_DAMAGE_MIN, TraitsConfig.MIN_ATTACK_DAMAGE_MAX, snapshot.fleshArmsMinAttackDamage,
                v -> v == 0 ? "Disabled" : String.valueOf(v)));

        int buttonY = top + ROW_HEIGHT * 5 + 8;
        // Save and Back each take half the column minus a 4-pixel gap, so each is 106 wide and
        // Back starts at x + 114.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Save"), button -> {
            // Values are read only when Save is clicked, each already snapped and clamped by
            // getPercentValue.
            int innate = bonusSliders.innateSlider.getPercentValue();
            int melee = bonusSliders.meleeSlider.getPercentValue();
            int weapon = bonusSliders.weaponSlider.getPercentValue();
            int armor = armorSlider.getPercentValue();
            int minAttackDamage = minAttackDamageSlider.getPercentValue();
            PerfectBodyScaleNetwork.CHANNEL.sendToServer(new SetFleshArmsConfigPacket(
                    innate, melee, weapon, armor, minAttackDamage));

            // Arguments are positional, so their order must match the TraitsSnapshot constructor;
            // only the five Flesh Arms fields take the new values and every other field is copied
            // unchanged, so TraitsScreen shows the saved settings at once.
            TraitsSnapshot updated = new TraitsSnapshot(
                    snapshot.perfectBodyInnate, snapshot.perfectBodyMelee, snapshot.perfectBodyWeapon,
                    snapshot.perfectBodyEnergyPercent, snapshot.perfectBodySizePercent,
                    snapshot.sixEyesInnate, snapshot.sixEyesMelee, snapshot.sixEyesWeapon,
                    snapshot.sixEyesCooldownReductionPercent, snapshot.sixEyesCeRegenPercent,
                    snapshot.sixEyesEnergyCostReductionPercent, snapshot.sixEyesEnergyCostMode,
                    innate, melee, weapon, armor, minAttackDamage,
                    snapshot.sparksOfBlackInnate, snapshot.sparksOfBlackMelee, snapshot.sparksOfBlackWeapon,
                    snapshot.sparksOfBlackSpecialFlashDamage, snapshot.sparksOfBlackFocusGainPercent,
                    snapshot.blackFlashDamageBonusPercent, snapshot.blackFlashSoulDamage,
                    snapshot.blackFlashSoulDamageDurationSeconds, snapshot.blackFlashIgnoresArmor,
                    snapshot.blackFlashExponentX100, snapshot.blackFlashCanonMode,
                    snapshot.baseInnateBonus, snapshot.baseMeleeBonus, snapshot.baseWeaponBonus,
                    snapshot.divergentFistProcCost, snapshot.divergentFistKnockback);
            this.f_96541_.m_91152_(new TraitsScreen(updated));
        }).m_252987_(x, buttonY, (WIDGET_WIDTH / 2) - 4, 20).m_253136_());

        // Drops any slider changes: nothing is sent and the original snapshot is passed back.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Back"),
                button -> this.f_96541_.m_91152_(new TraitsScreen(snapshot)))
                .m_252987_(x + (WIDGET_WIDTH / 2) + 4, buttonY, (WIDGET_WIDTH / 2) - 4, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Draws the background, then the widgets through super, then the title in white 96 above
        // the middle.
        m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.m_280653_(this.f_96547_, this.m_96636_(), this.f_96543_ / 2, this.f_96544_ / 2 - 96, 0xFFFFFF);
    }

    @Override
    public boolean m_7043_() {
        // Returning false keeps the game running while this screen is open.
        return false;
    }
}
