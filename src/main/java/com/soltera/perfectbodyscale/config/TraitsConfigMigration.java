/*
 * Runs two one-time steps on every server start, in a fixed order: it copies balance values from a
 * legacy config file in the instance config directory into TraitsConfig, then raises the Black
 * Flash damage percent to a floor. The import reads each value by section and key and accepts it
 * only if its type matches. Integers are clamped to the bounds TraitsConfig provides, and each
 * value is written through the spec's set. The order matters: an imported Black Flash percent
 * below the floor is still raised on that same start, as long as the floor flag is not yet set.
 */
package com.soltera.perfectbodyscale.config;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;

import net.minecraft.util.Mth;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.event.server.ServerAboutToStartEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.Logger;

/**
 * Imports the settings from an older instance-wide {@code perfectbody_scale-common.toml}
 * into the active world's server config when the server is about to start.
 *
 * <p>Imported integers are clamped to the given bounds. The legacy file is renamed to
 * {@code .migrated} afterwards so it is not imported again.
 */
@Mod.EventBusSubscriber(modid = "perfectbody_scale")
public class TraitsConfigMigration {

    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Minimum for BLACK_FLASH_DAMAGE_BONUS_PERCENT; for example, a stored 100 becomes 130, while
     * 150 is left alone.
     */
    private static final int BLACK_FLASH_DAMAGE_FLOOR = 130;

    @SubscribeEvent
    public static void onServerAboutToStart(ServerAboutToStartEvent event) {
        importLegacyConfig();
        applyBlackFlashDamageFloor();
    }

    // Raises the Black Flash damage percent to the floor once per config.
    private static void applyBlackFlashDamageFloor() {
        // The persisted flag makes this step run at most once per config: after it is set, a value
        // later lowered below 130 by hand is kept.
        if (TraitsConfig.BLACK_FLASH_DAMAGE_FLOOR_APPLIED.get()) {
            return;
        }
        if (TraitsConfig.BLACK_FLASH_DAMAGE_BONUS_PERCENT.get() < BLACK_FLASH_DAMAGE_FLOOR) {
            TraitsConfig.BLACK_FLASH_DAMAGE_BONUS_PERCENT.set(BLACK_FLASH_DAMAGE_FLOOR);
        }
        TraitsConfig.BLACK_FLASH_DAMAGE_FLOOR_APPLIED.set(true);
    }

    private static void importLegacyConfig() {
        Path legacyPath = FMLPaths.CONFIGDIR.get().resolve("perfectbody_scale-common.toml");
        // No legacy file means nothing to import, and no rename is attempted.
        if (!Files.exists(legacyPath)) {
            return;
        }
        // try-with-resources closes the file config even when loading or migrating throws.
        try (CommentedFileConfig legacy = CommentedFileConfig.of(legacyPath)) {
            legacy.load();
            migrate(legacy);
            LOGGER.info("Imported legacy instance-wide balance config into this world's server config");
        } catch (Exception exception) {
            LOGGER.warn("Failed to import legacy balance config from {}", legacyPath, exception);
            // On failure the file is not renamed, so the import is tried again on the next start;
            // any values set before the exception remain set.
            return;
        }
        try {
            // REPLACE_EXISTING overwrites a .migrated file left by an earlier import instead of
            // failing.
            Files.move(legacyPath, legacyPath.resolveSibling(legacyPath.getFileName() + ".migrated"),
                StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException exception) {
            LOGGER.warn("Imported legacy balance config but could not rename {} - it may be re-imported into the next world",
                legacyPath, exception);
        }
    }

    /**
     * Keys missing from the legacy file, or holding a value of the wrong type, leave the current
     * setting unchanged.
     */
    private static void migrate(CommentedFileConfig legacy) {
        migrateInt(legacy, TraitsConfig.PERFECT_BODY_ENERGY_PERCENT, TraitsConfig.ENERGY_PERCENT_MIN, TraitsConfig.ENERGY_PERCENT_MAX, "PerfectBody", "Energy Bonus Percent");
        migrateInt(legacy, TraitsConfig.SIX_EYES_COOLDOWN_REDUCTION_PERCENT, TraitsConfig.COOLDOWN_REDUCTION_MIN, TraitsConfig.COOLDOWN_REDUCTION_MAX, "SixEyes", "Cooldown Reduction Percent");
        migrateInt(legacy, TraitsConfig.SIX_EYES_CE_REGEN_PERCENT, TraitsConfig.CE_REGEN_PERCENT_MIN, TraitsConfig.CE_REGEN_PERCENT_MAX, "SixEyes", "Cursed Energy Regen Percent");
        migrateInt(legacy, TraitsConfig.SIX_EYES_ENERGY_COST_REDUCTION_PERCENT, TraitsConfig.ENERGY_COST_REDUCTION_MIN, TraitsConfig.ENERGY_COST_REDUCTION_MAX, "SixEyes", "Energy Cost Reduction Percent");
        migrateBoolean(legacy, TraitsConfig.SIX_EYES_ENERGY_COST_MODE, "SixEyes", "Energy Cost Mode");
        migrateInt(legacy, TraitsConfig.FLESH_ARMS_ARMOR_BONUS, TraitsConfig.ARMOR_BONUS_MIN, TraitsConfig.ARMOR_BONUS_MAX, "FleshArms", "Armor Bonus");
        migrateInt(legacy, TraitsConfig.FLESH_ARMS_MIN_ATTACK_DAMAGE, TraitsConfig.MIN_ATTACK_DAMAGE_MIN, TraitsConfig.MIN_ATTACK_DAMAGE_MAX, "FleshArms", "Minimum Attack Damage");
        migrateInt(legacy, TraitsConfig.SPARKS_OF_BLACK_SPECIAL_FLASH_DAMAGE, TraitsConfig.SPECIAL_FLASH_DAMAGE_MIN, TraitsConfig.SPECIAL_FLASH_DAMAGE_MAX, "SparksOfBlack", "Special Flash Damage");
        migrateInt(legacy, TraitsConfig.SPARKS_OF_BLACK_FOCUS_GAIN_PERCENT, TraitsConfig.FOCUS_GAIN_PERCENT_MIN, TraitsConfig.FOCUS_GAIN_PERCENT_MAX, "SparksOfBlack", "Focus Gain Percent");
        // This value is imported before the floor step runs, so a legacy 100 is raised to 130 on
        // the same start if the floor flag is still unset.
        migrateInt(legacy, TraitsConfig.BLACK_FLASH_DAMAGE_BONUS_PERCENT, TraitsConfig.BLACK_FLASH_DAMAGE_BONUS_MIN, TraitsConfig.BLACK_FLASH_DAMAGE_BONUS_MAX, "Other", "Black Flash Damage Percent");
        migrateBoolean(legacy, TraitsConfig.BLACK_FLASH_SOUL_DAMAGE, "Other", "Black Flash Soul Damage");
        migrateInt(legacy, TraitsConfig.BLACK_FLASH_SOUL_DAMAGE_DURATION_SECONDS, TraitsConfig.BLACK_FLASH_SOUL_DAMAGE_DURATION_MIN, TraitsConfig.BLACK_FLASH_SOUL_DAMAGE_DURATION_MAX, "Other", "Black Flash Soul Damage Duration Seconds");
        migrateBoolean(legacy, TraitsConfig.BLACK_FLASH_IGNORES_ARMOR, "Other", "Black Flash Ignores Armor");
        migrateInt(legacy, TraitsConfig.BLACK_FLASH_EXPONENT_X100, TraitsConfig.BLACK_FLASH_EXPONENT_MIN, TraitsConfig.BLACK_FLASH_EXPONENT_MAX, "Other", "Black Flash Exponent x100");
    }

    private static void migrateInt(CommentedFileConfig legacy, ForgeConfigSpec.IntValue target, int min, int max,
                                   String section, String key) {
        Object value = legacy.get(List.of(section, key));
        // Any Number is accepted; intValue truncates a fractional legacy value, so 12.7 becomes 12
        // before clamping.
        if (value instanceof Number number) {
            // Clamps to [min, max]: with bounds 0 to 100, a legacy 150 is stored as 100 and -5 as
            // 0.
            target.set(Mth.m_14045_(number.intValue(), min, max));
        }
    }

    private static void migrateBoolean(CommentedFileConfig legacy, ForgeConfigSpec.BooleanValue target,
                                       String section, String key) {
        Object value = legacy.get(List.of(section, key));
        // Only a real Boolean is copied; a string such as "true" is ignored.
        if (value instanceof Boolean bool) {
            target.set(bool);
        }
    }
}
