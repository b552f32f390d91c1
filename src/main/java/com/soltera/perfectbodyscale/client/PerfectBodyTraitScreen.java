/*
 * Screen for editing the Perfect Body trait: three damage-bonus sliders plus energy and size
 * sliders, all seeded from a TraitsSnapshot. Save sends the five values to the server and reopens
 * TraitsScreen with a snapshot copy in which only those five fields change. Back reopens it with
 * the original snapshot, dropping every edit.
 */
package com.soltera.perfectbodyscale.client;

import com.soltera.perfectbodyscale.config.TraitsConfig;
import com.soltera.perfectbodyscale.network.PerfectBodyScaleNetwork;
import com.soltera.perfectbodyscale.network.SetPerfectBodyConfigPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class PerfectBodyTraitScreen extends Screen {
    /**
     * All widgets share this 220-pixel column; the two bottom buttons, 106 wide with an 8-pixel
     * gap, fill it exactly.
     */
    private static final int WIDGET_WIDTH = 220;
    private static final int ROW_HEIGHT = 24;

    private final TraitsSnapshot snapshot;
    private DamageBonusSliders bonusSliders;
    private PercentSliderButton energySlider;
    private PercentSliderButton sizeSlider;

    /**
     * The snapshot is only read, so Back can hand it on unchanged.
     */
    PerfectBodyTraitScreen(TraitsSnapshot snapshot) {
        super(Component.m_237113_("Perfect Body"));
        this.snapshot = snapshot;
    }

    @Override
    protected void m_7856_() {
        // Column centred horizontally, block starting 80 above centre. For example, a 427x240
        // screen gives x=103 and top=40, then energy at 112, size at 136 and buttons at 168.
        int x = this.f_96543_ / 2 - WIDGET_WIDTH / 2;
        int top = this.f_96544_ / 2 - 80;

        // The holder creates the three bonus sliders; each must still be added to the screen
        // below.
        this.bonusSliders = new DamageBonusSliders(x, top, WIDGET_WIDTH, ROW_HEIGHT,
                this.snapshot.perfectBodyInnate, this.snapshot.perfectBodyMelee, this.snapshot.perfectBodyWeapon);
        this.m_142416_(this.bonusSliders.innateSlider);
        this.m_142416_(this.bonusSliders.meleeSlider);
        this.m_142416_(this.bonusSliders.weaponSlider);
        this.energySlider = this.m_142416_(new PercentSliderButton(x, top + 72, WIDGET_WIDTH, 20,
                "Extra Energy", TraitsConfig.ENERGY_PERCENT_MIN, TraitsConfig.ENERGY_PERCENT_MAX, this.snapshot.perfectBodyEnergyPercent));
        this.sizeSlider = this.m_142416_(new PercentSliderButton(x, top + 96, WIDGET_WIDTH, 20,
                "Size Increase", TraitsConfig.SIZE_PERCENT_MIN, TraitsConfig.SIZE_PERCENT_MAX, this.snapshot.perfectBodySizePercent));

        int buttonY = top + 120 + 8;
        this.m_142416_(Button.m_253074_(Component.m_237113_("Save"), button -> {
            // Values are read when Save is clicked, so the final slider positions are what get
            // sent.
            int innate = this.bonusSliders.innateSlider.getPercentValue();
            int melee = this.bonusSliders.meleeSlider.getPercentValue();
            int weapon = this.bonusSliders.weaponSlider.getPercentValue();
            int energy = this.energySlider.getPercentValue();
            int size = this.sizeSlider.getPercentValue();
            PerfectBodyScaleNetwork.CHANNEL.sendToServer(
                    new SetPerfectBodyConfigPacket(innate, melee, weapon, energy, size));
            // Argument order must match the TraitsSnapshot constructor: the five Perfect Body
            // values come first and every other field is copied, so the trait menu shows the new
            // numbers from this local copy.
            TraitsSnapshot updated = new TraitsSnapshot(
                    innate, melee, weapon, energy, size,
                    this.snapshot.sixEyesInnate, this.snapshot.sixEyesMelee, this.snapshot.sixEyesWeapon,
                    this.snapshot.sixEyesCooldownReductionPercent, this.snapshot.sixEyesCeRegenPercent,
                    this.snapshot.sixEyesEnergyCostReductionPercent, this.snapshot.sixEyesEnergyCostMode,
                    this.snapshot.fleshArmsInnate, this.snapshot.fleshArmsMelee, this.snapshot.fleshArmsWeapon,
                    this.snapshot.fleshArmsArmorBonus, this.snapshot.fleshArmsMinAttackDamage,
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

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        // Title is drawn after the widgets, centred 96 above screen middle, 16 above the first
        // slider row.
        guiGraphics.m_280653_(this.f_96547_, this.m_96636_(), this.f_96543_ / 2, this.f_96544_ / 2 - 96, 0xFFFFFF);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
