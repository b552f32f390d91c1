/*
 * Holds 33 trait values (29 ints and 4 booleans) as public final fields. Each field is set once
 * from the constructor parameter of the same name, with no range checks or clamping. An instance
 * can't change afterward, so an edit screen builds a new one: it copies the fields it leaves alone
 * and passes its new values. SparksOfBlackTraitScreen's Save handler does this before reopening
 * TraitsScreen.
 */
package com.soltera.perfectbodyscale.client;

/**
 * Client-side copy of the trait config values shown and edited by the
 * trait screens.
 */
public class TraitsSnapshot {

    /**
     * Perfect Body group: the first five constructor parameters, in this order.
     */
    public final int perfectBodyInnate;
    public final int perfectBodyMelee;
    public final int perfectBodyWeapon;
    public final int perfectBodyEnergyPercent;
    public final int perfectBodySizePercent;

    /**
     * Six Eyes group: seven values, the last of which, sixEyesEnergyCostMode, is a boolean among
     * the ints.
     */
    public final int sixEyesInnate;
    public final int sixEyesMelee;
    public final int sixEyesWeapon;
    public final int sixEyesCooldownReductionPercent;
    public final int sixEyesCeRegenPercent;
    public final int sixEyesEnergyCostReductionPercent;
    public final boolean sixEyesEnergyCostMode;

    /**
     * Flesh Arms group: five ints, which are constructor parameters 13 to 17.
     */
    public final int fleshArmsInnate;
    public final int fleshArmsMelee;
    public final int fleshArmsWeapon;
    public final int fleshArmsArmorBonus;
    public final int fleshArmsMinAttackDamage;

    /**
     * Sparks of Black group: the five fields SparksOfBlackTraitScreen replaces on Save. They are
     * filled from its innate, melee, weapon, special-damage and focus-gain sliders, in that order.
     */
    public final int sparksOfBlackInnate;
    public final int sparksOfBlackMelee;
    public final int sparksOfBlackWeapon;
    public final int sparksOfBlackSpecialFlashDamage;
    public final int sparksOfBlackFocusGainPercent;
    /**
     * Black Flash values follow with no separating blank line. Booleans and ints alternate here,
     * so shifting an argument by one slot fails to compile, whereas swapping two adjacent ints
     * elsewhere does not.
     */
    public final int blackFlashDamageBonusPercent;
    public final boolean blackFlashSoulDamage;
    public final int blackFlashSoulDamageDurationSeconds;
    public final boolean blackFlashIgnoresArmor;
    public final int blackFlashExponentX100;
    /** Whether the canon Black Flash timing mode is enabled. */
    public final boolean blackFlashCanonMode;

    /**
     * Base bonus group: three ints that follow the Black Flash values.
     */
    public final int baseInnateBonus;
    public final int baseMeleeBonus;
    public final int baseWeaponBonus;

    /**
     * Divergent Fist group: the last two constructor parameters.
     */
    public final int divergentFistProcCost;
    public final int divergentFistKnockback;

    /**
     * All 33 parameters are positional and follow field order. Every caller, including the copy in
     * SparksOfBlackTraitScreen, must list them in exactly this sequence.
     */
    public TraitsSnapshot(int perfectBodyInnate, int perfectBodyMelee, int perfectBodyWeapon,
                          int perfectBodyEnergyPercent, int perfectBodySizePercent,
                          int sixEyesInnate, int sixEyesMelee, int sixEyesWeapon,
                          int sixEyesCooldownReductionPercent, int sixEyesCeRegenPercent,
                          int sixEyesEnergyCostReductionPercent, boolean sixEyesEnergyCostMode,
                          int fleshArmsInnate, int fleshArmsMelee, int fleshArmsWeapon,
                          int fleshArmsArmorBonus, int fleshArmsMinAttackDamage,
                          int sparksOfBlackInnate, int sparksOfBlackMelee, int sparksOfBlackWeapon,
                          int sparksOfBlackSpecialFlashDamage, int sparksOfBlackFocusGainPercent,
                          int blackFlashDamageBonusPercent,
                          boolean blackFlashSoulDamage,
                          int blackFlashSoulDamageDurationSeconds, boolean blackFlashIgnoresArmor,
                          int blackFlashExponentX100,
                          boolean blackFlashCanonMode,
                          int baseInnateBonus, int baseMeleeBonus, int baseWeaponBonus,
                          int divergentFistProcCost, int divergentFistKnockback) {
        // The assignments run in declaration order and change nothing but this object, so building
        // a snapshot has no side effects.
        this.perfectBodyInnate = perfectBodyInnate;
        this.perfectBodyMelee = perfectBodyMelee;
        this.perfectBodyWeapon = perfectBodyWeapon;
        this.perfectBodyEnergyPercent = perfectBodyEnergyPercent;
        this.perfectBodySizePercent = perfectBodySizePercent;
        this.sixEyesInnate = sixEyesInnate;
        this.sixEyesMelee = sixEyesMelee;
        this.sixEyesWeapon = sixEyesWeapon;
        this.sixEyesCooldownReductionPercent = sixEyesCooldownReductionPercent;
        this.sixEyesCeRegenPercent = sixEyesCeRegenPercent;
        this.sixEyesEnergyCostReductionPercent = sixEyesEnergyCostReductionPercent;
        this.sixEyesEnergyCostMode = sixEyesEnergyCostMode;
        this.fleshArmsInnate = fleshArmsInnate;
        this.fleshArmsMelee = fleshArmsMelee;
        this.fleshArmsWeapon = fleshArmsWeapon;
        this.fleshArmsArmorBonus = fleshArmsArmorBonus;
        this.fleshArmsMinAttackDamage = fleshArmsMinAttackDamage;
        this.sparksOfBlackInnate = sparksOfBlackInnate;
        this.sparksOfBlackMelee = sparksOfBlackMelee;
        this.sparksOfBlackWeapon = sparksOfBlackWeapon;
        this.sparksOfBlackSpecialFlashDamage = sparksOfBlackSpecialFlashDamage;
        this.sparksOfBlackFocusGainPercent = sparksOfBlackFocusGainPercent;
        this.blackFlashDamageBonusPercent = blackFlashDamageBonusPercent;
        this.blackFlashSoulDamage = blackFlashSoulDamage;
        this.blackFlashSoulDamageDurationSeconds = blackFlashSoulDamageDurationSeconds;
        this.blackFlashIgnoresArmor = blackFlashIgnoresArmor;
        this.blackFlashExponentX100 = blackFlashExponentX100;
        this.blackFlashCanonMode = blackFlashCanonMode;
        this.baseInnateBonus = baseInnateBonus;
        this.baseMeleeBonus = baseMeleeBonus;
        this.baseWeaponBonus = baseWeaponBonus;
        this.divergentFistProcCost = divergentFistProcCost;
        this.divergentFistKnockback = divergentFistKnockback;
    }
}
