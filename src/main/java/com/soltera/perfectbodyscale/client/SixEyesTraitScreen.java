/*
 * Screen for editing the Six Eyes trait: three damage-bonus sliders, a passive row and a cursed
 * energy regen slider. The passive row stacks a cooldown reduction slider and an energy cost
 * reduction slider at the same bounds. A small toggle beside them flips energyCostMode, which
 * decides which of the two is shown. Save sends all six values plus the mode to the server and
 * reopens TraitsScreen with a copy where only the Six Eyes fields change. Back discards both
 * slider edits and toggles.
 */
package com.soltera.perfectbodyscale.client;

import com.soltera.perfectbodyscale.config.TraitsConfig;
import com.soltera.perfectbodyscale.network.PerfectBodyScaleNetwork;
import com.soltera.perfectbodyscale.network.SetSixEyesConfigPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SixEyesTraitScreen extends Screen {
    private static final int WIDGET_WIDTH = 220;
    private static final int ROW_HEIGHT = 24;
    /**
     * The toggle sits 4 pixels right of the 220-wide column, at x+224, and is 20 wide.
     */
    private static final int MODE_BUTTON_WIDTH = 20;
    private static final int MODE_BUTTON_GAP = 4;

    private final TraitsSnapshot snapshot;
    private DamageBonusSliders bonusSliders;
    private PercentSliderButton cooldownReductionSlider;
    private PercentSliderButton energyCostReductionSlider;
    private PercentSliderButton ceRegenSlider;
    /**
     * Working copy of the mode, seeded from the snapshot and flipped by the toggle; it leaves the
     * screen only through Save.
     */
    private boolean energyCostMode;

    SixEyesTraitScreen(TraitsSnapshot snapshot) {
        super(Component.m_237113_("Six Eyes"));
        this.snapshot = snapshot;
        this.energyCostMode = snapshot.sixEyesEnergyCostMode;
    }

    @Override
    protected void m_7856_() {
        int x = this.f_96543_ / 2 - WIDGET_WIDTH / 2;
        int top = this.f_96544_ / 2 - 80;
        // The passive row sits three 24-pixel rows below top, after the bonus sliders.
        int passiveRowY = top + 72;

        this.bonusSliders = new DamageBonusSliders(x, top, WIDGET_WIDTH, ROW_HEIGHT,
                this.snapshot.sixEyesInnate, this.snapshot.sixEyesMelee, this.snapshot.sixEyesWeapon);
        this.m_142416_(this.bonusSliders.innateSlider);
        this.m_142416_(this.bonusSliders.meleeSlider);
        this.m_142416_(this.bonusSliders.weaponSlider);
        // Both passive sliders get identical bounds; updatePassiveVisibility keeps just one of
        // them shown and active.
        this.cooldownReductionSlider = this.m_142416_(new PercentSliderButton(
                x, passiveRowY, WIDGET_WIDTH, 20, "Cooldown Reduction", TraitsConfig.COOLDOWN_REDUCTION_MIN, TraitsConfig.COOLDOWN_REDUCTION_MAX,
                this.snapshot.sixEyesCooldownReductionPercent));
        this.energyCostReductionSlider = this.m_142416_(new PercentSliderButton(
                x, passiveRowY, WIDGET_WIDTH, 20, "Energy Cost Reduction", TraitsConfig.ENERGY_COST_REDUCTION_MIN, TraitsConfig.ENERGY_COST_REDUCTION_MAX,
                this.snapshot.sixEyesEnergyCostReductionPercent));
        // Flipping the mode relabels the button and swaps the visible slider; the hidden slider
        // keeps its value.
        this.m_142416_(Button.m_253074_(Component.m_237113_(passiveModeLabel()), button -> {
            this.energyCostMode = !this.energyCostMode;
            button.m_93666_(Component.m_237113_(passiveModeLabel()));
            updatePassiveVisibility();
        }).m_252987_(x + WIDGET_WIDTH + MODE_BUTTON_GAP, passiveRowY, MODE_BUTTON_WIDTH, 20).m_253136_());
        // Must run after both passive sliders exist, since it writes to both; here it applies the
        // snapshot's starting mode.
        updatePassiveVisibility();
        this.ceRegenSlider = this.m_142416_(new PercentSliderButton(
                x, top + 96, WIDGET_WIDTH, 20, "Cursed Energy Regen", TraitsConfig.CE_REGEN_PERCENT_MIN, TraitsConfig.CE_REGEN_PERCENT_MAX,
                this.snapshot.sixEyesCeRegenPercent));

        int buttonY = top + 120 + 8;
        this.m_142416_(Button.m_253074_(Component.m_237113_("Save"), button -> {
            int innate = this.bonusSliders.innateSlider.getPercentValue();
            int melee = this.bonusSliders.meleeSlider.getPercentValue();
            int weapon = this.bonusSliders.weaponSlider.getPercentValue();
            // Both passive values are read and sent in either mode, so the hidden slider's value
            // is saved as well.
            int cooldownReduction = this.cooldownReductionSlider.getPercentValue();
            int ceRegen = this.ceRegenSlider.getPercentValue();
            int energyCostReduction = this.energyCostReductionSlider.getPercentValue();
            PerfectBodyScaleNetwork.CHANNEL.sendToServer(
                    new SetSixEyesConfigPacket(innate, melee, weapon, cooldownReduction, ceRegen,
                            energyCostReduction, this.energyCostMode));
            // Argument order must follow the TraitsSnapshot constructor. The Perfect Body fields
            // are copied, the seven Six Eyes values including the mode replace the old ones, and
            // the remaining fields are copied.
            TraitsSnapshot updated = new TraitsSnapshot(
                    this.snapshot.perfectBodyInnate, this.snapshot.perfectBodyMelee,
                    this.snapshot.perfectBodyWeapon, this.snapshot.perfectBodyEnergyPercent,
                    this.snapshot.perfectBodySizePercent,
                    innate, melee, weapon, cooldownReduction, ceRegen, energyCostReduction, this.energyCostMode,
                    this.snapshot.fleshArmsInnate, this.snapshot.fleshArmsMelee,
                    this.snapshot.fleshArmsWeapon, this.snapshot.fleshArmsArmorBonus,
                    this.snapshot.fleshArmsMinAttackDamage,
                    this.snapshot.sparksOfBlackInnate, this.snapshot.sparksOfBlackMelee,
                    this.snapshot.sparksOfBlackWeapon, this.snapshot.sparksOfBlackSpecialFlashDamage,
                    this.snapshot.sparksOfBlackFocusGainPercent, this.snapshot.blackFlashDamageBonusPercent,
                    this.snapshot.blackFlashSoulDamage, this.snapshot.blackFlashSoulDamageDurationSeconds,
                    this.snapshot.blackFlashIgnoresArmor,
                    this.snapshot.blackFlashExponentX100, this.snapshot.blackFlashCanonMode,
                    this.snapshot.baseInnateBonus, this.snapshot.baseMeleeBonus, this.snapshot.baseWeaponBonus,
                    this.snapshot.divergentFistProcCost, this.snapshot.divergentFistKnockback);
            this.f_96541_.m_91152_(new TraitsScreen(updated));
        }).m_252987_(x, buttonY, 106, 20).m_253136_());
        this.m_142416_(Button.m_253074_(Component.m_237113_("Back"), button ->
                this.f_96541_.m_91152_(new TraitsScreen(this.snapshot)))
                .m_252987_(x + 114, buttonY, 106, 20).m_253136_());
    }

    /**
     * 1/2 marks the cooldown reduction slider as current, 2/2 the energy cost reduction slider.
     */
    private String passiveModeLabel() {
        return energyCostMode ? "2/2" : "1/2";
    }

    /**
     * Sets the show and input flags of the two passive sliders to opposite values, so only one of
     * the overlapping sliders is drawn and clickable.
     */
    private void updatePassiveVisibility() {
        this.cooldownReductionSlider.f_93624_ = !this.energyCostMode;
        this.cooldownReductionSlider.f_93623_ = !this.energyCostMode;
        this.energyCostReductionSlider.f_93624_ = this.energyCostMode;
        this.energyCostReductionSlider.f_93623_ = this.energyCostMode;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        // Title is drawn after the widgets, 96 above centre and 16 above the first slider row.
        guiGraphics.m_280653_(this.f_96547_, this.m_96636_(), this.f_96543_ / 2, this.f_96544_ / 2 - 96, 0xFFFFFF);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
