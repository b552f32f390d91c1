package com.soltera.perfectbodyscale.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class TraitsConfig {
    public static final int DAMAGE_BONUS_MIN = 0;
    public static final int DAMAGE_BONUS_MAX = 10;
    public static final int ENERGY_PERCENT_MIN = 0;
    public static final int ENERGY_PERCENT_MAX = 100;
    public static final int SIZE_PERCENT_MIN = 0;
    public static final int SIZE_PERCENT_MAX = 100;
    public static final int ARMOR_BONUS_MIN = 0;
    public static final int ARMOR_BONUS_MAX = 10;
    public static final int COOLDOWN_REDUCTION_MIN = 0;
    public static final int COOLDOWN_REDUCTION_MAX = 100;
    public static final int MIN_ATTACK_DAMAGE_MIN = 0;
    public static final int MIN_ATTACK_DAMAGE_MAX = 10;
    public static final int CE_REGEN_PERCENT_MIN = 0;
    public static final int CE_REGEN_PERCENT_MAX = 100;
    public static final int SPECIAL_FLASH_DAMAGE_MIN = 0;
    public static final int SPECIAL_FLASH_DAMAGE_MAX = 100;
    public static final int FOCUS_GAIN_PERCENT_MIN = 0;
    public static final int FOCUS_GAIN_PERCENT_MAX = 100;
    public static final int BLACK_FLASH_DAMAGE_BONUS_MIN = 100;
    public static final int BLACK_FLASH_DAMAGE_BONUS_MAX = 500;
    public static final int BLACK_FLASH_DAMAGE_BONUS_STEP = 5;
    public static final int ENERGY_COST_REDUCTION_MIN = 0;
    public static final int ENERGY_COST_REDUCTION_MAX = 100;
    public static final int BLACK_FLASH_EXPONENT_MIN = 100;
    public static final int BLACK_FLASH_EXPONENT_MAX = 250;
    public static final int BLACK_FLASH_EXPONENT_STEP = 5;
    public static final double BLACK_FLASH_EXPONENT_DAMAGE_CAP = 1000.0D;
    public static final int BLACK_FLASH_SOUL_DAMAGE_DURATION_MIN = 0;
    public static final int BLACK_FLASH_SOUL_DAMAGE_DURATION_MAX = 30;
    public static final int DIVERGENT_FIST_PROC_COST_MIN = 0;
    public static final int DIVERGENT_FIST_PROC_COST_MAX = 50;
    public static final int DIVERGENT_FIST_KNOCKBACK_MIN = 0;
    public static final int DIVERGENT_FIST_KNOCKBACK_MAX = 30;
    public static final ForgeConfigSpec SPEC;
    public static final ForgeConfigSpec.IntValue PERFECT_BODY_INNATE_BONUS;
    public static final ForgeConfigSpec.IntValue PERFECT_BODY_MELEE_BONUS;
    public static final ForgeConfigSpec.IntValue PERFECT_BODY_WEAPON_BONUS;
    public static final ForgeConfigSpec.IntValue PERFECT_BODY_ENERGY_PERCENT;
    public static final ForgeConfigSpec.IntValue PERFECT_BODY_SIZE_PERCENT;
    public static final ForgeConfigSpec.IntValue SIX_EYES_INNATE_BONUS;
    public static final ForgeConfigSpec.IntValue SIX_EYES_MELEE_BONUS;
    public static final ForgeConfigSpec.IntValue SIX_EYES_WEAPON_BONUS;
    public static final ForgeConfigSpec.IntValue SIX_EYES_COOLDOWN_REDUCTION_PERCENT;
    public static final ForgeConfigSpec.IntValue SIX_EYES_CE_REGEN_PERCENT;
    public static final ForgeConfigSpec.IntValue SIX_EYES_ENERGY_COST_REDUCTION_PERCENT;
    public static final ForgeConfigSpec.BooleanValue SIX_EYES_ENERGY_COST_MODE;
    public static final ForgeConfigSpec.IntValue FLESH_ARMS_INNATE_BONUS;
    public static final ForgeConfigSpec.IntValue FLESH_ARMS_MELEE_BONUS;
    public static final ForgeConfigSpec.IntValue FLESH_ARMS_WEAPON_BONUS;
    public static final ForgeConfigSpec.IntValue FLESH_ARMS_ARMOR_BONUS;
    public static final ForgeConfigSpec.IntValue FLESH_ARMS_MIN_ATTACK_DAMAGE;
    public static final ForgeConfigSpec.IntValue SPARKS_OF_BLACK_INNATE_BONUS;
    public static final ForgeConfigSpec.IntValue SPARKS_OF_BLACK_MELEE_BONUS;
    public static final ForgeConfigSpec.IntValue SPARKS_OF_BLACK_WEAPON_BONUS;
    public static final ForgeConfigSpec.IntValue SPARKS_OF_BLACK_SPECIAL_FLASH_DAMAGE;
    public static final ForgeConfigSpec.IntValue SPARKS_OF_BLACK_FOCUS_GAIN_PERCENT;
    public static final ForgeConfigSpec.IntValue BASE_INNATE_BONUS;
    public static final ForgeConfigSpec.IntValue BASE_MELEE_BONUS;
    public static final ForgeConfigSpec.IntValue BASE_WEAPON_BONUS;
    public static final ForgeConfigSpec.IntValue DIVERGENT_FIST_PROC_COST;
    public static final ForgeConfigSpec.IntValue DIVERGENT_FIST_KNOCKBACK;
    public static final ForgeConfigSpec.BooleanValue BLACK_FLASH_DAMAGE_FLOOR_APPLIED;
    public static final ForgeConfigSpec.IntValue BLACK_FLASH_DAMAGE_BONUS_PERCENT;
    public static final ForgeConfigSpec.BooleanValue BLACK_FLASH_SOUL_DAMAGE;
    public static final ForgeConfigSpec.IntValue BLACK_FLASH_SOUL_DAMAGE_DURATION_SECONDS;
    public static final ForgeConfigSpec.BooleanValue BLACK_FLASH_IGNORES_ARMOR;
    public static final ForgeConfigSpec.IntValue BLACK_FLASH_EXPONENT_X100;

    private TraitsConfig() {
    }

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        builder.push("PerfectBody");
        PERFECT_BODY_INNATE_BONUS = builder.comment("Innate ability damage bonus from Perfect Body (Default = 3)").defineInRange("Innate Bonus", 3, DAMAGE_BONUS_MIN, DAMAGE_BONUS_MAX);
        PERFECT_BODY_MELEE_BONUS = builder.comment("Melee damage bonus from Perfect Body (Default = 3)").defineInRange("Melee Bonus", 3, DAMAGE_BONUS_MIN, DAMAGE_BONUS_MAX);
        PERFECT_BODY_WEAPON_BONUS = builder.comment("Weapon damage bonus from Perfect Body (Default = 3)").defineInRange("Weapon Bonus", 3, DAMAGE_BONUS_MIN, DAMAGE_BONUS_MAX);
        PERFECT_BODY_ENERGY_PERCENT = builder.comment("Extra Cursed Energy reserve % granted by Perfect Body (Default = 20)").defineInRange("Energy Bonus Percent", 20, ENERGY_PERCENT_MIN, ENERGY_PERCENT_MAX);
        PERFECT_BODY_SIZE_PERCENT = builder.comment("Player size increase % granted by Perfect Body (Default = 10)").defineInRange("Size Bonus Percent", 10, SIZE_PERCENT_MIN, SIZE_PERCENT_MAX);
        builder.pop();

        builder.push("SixEyes");
        SIX_EYES_INNATE_BONUS = builder.comment("Innate ability damage bonus from Six Eyes (Default = 1)").defineInRange("Innate Bonus", 1, DAMAGE_BONUS_MIN, DAMAGE_BONUS_MAX);
        SIX_EYES_MELEE_BONUS = builder.comment("Melee damage bonus from Six Eyes (Default = 0)").defineInRange("Melee Bonus", 0, DAMAGE_BONUS_MIN, DAMAGE_BONUS_MAX);
        SIX_EYES_WEAPON_BONUS = builder.comment("Weapon damage bonus from Six Eyes (Default = 0)").defineInRange("Weapon Bonus", 0, DAMAGE_BONUS_MIN, DAMAGE_BONUS_MAX);
        SIX_EYES_COOLDOWN_REDUCTION_PERCENT = builder.comment("Ability cooldown reduction % granted by Six Eyes (Default = 25)").defineInRange("Cooldown Reduction Percent", 25, COOLDOWN_REDUCTION_MIN, COOLDOWN_REDUCTION_MAX);
        SIX_EYES_CE_REGEN_PERCENT = builder.comment("Cursed Energy regen speed bonus % granted by Six Eyes, 100 = double regen speed (Default = 80)").defineInRange("Cursed Energy Regen Percent", 80, CE_REGEN_PERCENT_MIN, CE_REGEN_PERCENT_MAX);
        SIX_EYES_ENERGY_COST_REDUCTION_PERCENT = builder.comment("Cursed Energy cost reduction % granted by Six Eyes when Energy Cost Reduction mode is active (Default = 25)").defineInRange("Energy Cost Reduction Percent", 25, ENERGY_COST_REDUCTION_MIN, ENERGY_COST_REDUCTION_MAX);
        SIX_EYES_ENERGY_COST_MODE = builder.comment("false = Six Eyes grants Cooldown Reduction, true = Six Eyes grants Energy Cost Reduction instead (Default = false)").define("Energy Cost Mode", false);
        builder.pop();

        builder.push("FleshArms");
        FLESH_ARMS_INNATE_BONUS = builder.comment("Innate ability damage bonus from Flesh Arms (Default = 0)").defineInRange("Innate Bonus", 0, DAMAGE_BONUS_MIN, DAMAGE_BONUS_MAX);
        FLESH_ARMS_MELEE_BONUS = builder.comment("Melee damage bonus from Flesh Arms (Default = 5)").defineInRange("Melee Bonus", 5, DAMAGE_BONUS_MIN, DAMAGE_BONUS_MAX);
        FLESH_ARMS_WEAPON_BONUS = builder.comment("Weapon damage bonus from Flesh Arms (Default = 2)").defineInRange("Weapon Bonus", 2, DAMAGE_BONUS_MIN, DAMAGE_BONUS_MAX);
        FLESH_ARMS_ARMOR_BONUS = builder.comment("Armor points granted by Flesh Arms (Default = 4)").defineInRange("Armor Bonus", 4, ARMOR_BONUS_MIN, ARMOR_BONUS_MAX);
        FLESH_ARMS_MIN_ATTACK_DAMAGE = builder.comment("Minimum attack damage guaranteed while holding Flesh Arms, 0 disables this (Default = 6)").defineInRange("Minimum Attack Damage", 6, MIN_ATTACK_DAMAGE_MIN, MIN_ATTACK_DAMAGE_MAX);
        builder.pop();

        builder.push("SparksOfBlack");
        SPARKS_OF_BLACK_INNATE_BONUS = builder.comment("Innate ability damage bonus from Sparks of Black (Default = 0)").defineInRange("Innate Bonus", 0, DAMAGE_BONUS_MIN, DAMAGE_BONUS_MAX);
        SPARKS_OF_BLACK_MELEE_BONUS = builder.comment("Melee damage bonus from Sparks of Black (Default = 1)").defineInRange("Melee Bonus", 1, DAMAGE_BONUS_MIN, DAMAGE_BONUS_MAX);
        SPARKS_OF_BLACK_WEAPON_BONUS = builder.comment("Weapon damage bonus from Sparks of Black (Default = 0)").defineInRange("Weapon Bonus", 0, DAMAGE_BONUS_MIN, DAMAGE_BONUS_MAX);
        SPARKS_OF_BLACK_SPECIAL_FLASH_DAMAGE = builder.comment("True damage dealt by the special Black Flash, bypasses armor and disables RCT, 0 disables it (Default = 20)").defineInRange("Special Flash Damage", 20, SPECIAL_FLASH_DAMAGE_MIN, SPECIAL_FLASH_DAMAGE_MAX);
        SPARKS_OF_BLACK_FOCUS_GAIN_PERCENT = builder.comment("Extra Focus gain % per chant for Sparks of Black, 100 = twice as fast (Default = 50)").defineInRange("Focus Gain Percent", 50, FOCUS_GAIN_PERCENT_MIN, FOCUS_GAIN_PERCENT_MAX);
        builder.pop();

        builder.push("BaseBonuses");
        BASE_INNATE_BONUS = builder.comment("Innate ability damage bonus every player gets regardless of trait, stacks underneath the active trait's own Innate Bonus (Default = 5)").defineInRange("Base Innate Bonus", 5, DAMAGE_BONUS_MIN, DAMAGE_BONUS_MAX);
        BASE_MELEE_BONUS = builder.comment("Melee damage bonus every player gets regardless of trait, stacks underneath the active trait's own Melee Bonus (Default = 5)").defineInRange("Base Melee Bonus", 5, DAMAGE_BONUS_MIN, DAMAGE_BONUS_MAX);
        BASE_WEAPON_BONUS = builder.comment("Weapon damage bonus every player gets regardless of trait, stacks underneath the active trait's own Weapon Bonus (Default = 0)").defineInRange("Base Weapon Bonus", 0, DAMAGE_BONUS_MIN, DAMAGE_BONUS_MAX);
        builder.pop();

        builder.push("DivergentFist");
        DIVERGENT_FIST_PROC_COST = builder.comment("Cursed Energy drained from the attacker per 1 damage the Divergent Fist follow-up impact deals when it lands, 0 makes it free (Default = 5)").defineInRange("Proc Cost", 5, DIVERGENT_FIST_PROC_COST_MIN, DIVERGENT_FIST_PROC_COST_MAX);
        DIVERGENT_FIST_KNOCKBACK = builder.comment("Knockback of the Divergent Fist follow-up impact, 10% per point: 0 = none, 10 = unchanged, 30 = triple (Default = 10)").defineInRange("Knockback", 10, DIVERGENT_FIST_KNOCKBACK_MIN, DIVERGENT_FIST_KNOCKBACK_MAX);
        builder.pop();

        builder.push("Other");
        BLACK_FLASH_DAMAGE_BONUS_PERCENT = builder.comment("Total % of the triggering hit's damage a standard Black Flash hit deals, in 5% increments, 100 = no extra damage (Default = 130). Ignored while doCanonBlackFlash gamerule is true.").defineInRange("Black Flash Damage Percent", 130, BLACK_FLASH_DAMAGE_BONUS_MIN, BLACK_FLASH_DAMAGE_BONUS_MAX);
        BLACK_FLASH_SOUL_DAMAGE = builder.comment("Whether Black Flashes apply Soul Damage to their target, disabling RCT (Default = false)").define("Black Flash Soul Damage", false);
        BLACK_FLASH_SOUL_DAMAGE_DURATION_SECONDS = builder.comment("Duration in seconds Soul Damage is applied for when a Black Flash lands (Default = 4)").defineInRange("Black Flash Soul Damage Duration Seconds", 4, BLACK_FLASH_SOUL_DAMAGE_DURATION_MIN, BLACK_FLASH_SOUL_DAMAGE_DURATION_MAX);
        BLACK_FLASH_IGNORES_ARMOR = builder.comment("Whether Black Flash damage ignores the target's armor points (not other damage reduction) (Default = false)").define("Black Flash Ignores Armor", false);
        BLACK_FLASH_EXPONENT_X100 = builder.comment("Exponent (x100, in 5-unit/0.05 increments) the triggering hit's damage is raised to while doCanonBlackFlash gamerule is true, instead of the Damage Percent multiplier. Result capped at 1000 (Default = 100 = 1.00)").defineInRange("Black Flash Exponent x100", 100, BLACK_FLASH_EXPONENT_MIN, BLACK_FLASH_EXPONENT_MAX);
        builder.pop();

        builder.push("Internal");
        BLACK_FLASH_DAMAGE_FLOOR_APPLIED = builder.comment("Set automatically once Black Flash Damage Percent has been raised to at least 130 after updating, do not edit (Default = false)").define("Black Flash Damage Floor Applied", false);
        builder.pop();

        SPEC = builder.build();
    }
}
