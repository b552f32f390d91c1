/*
 * Writes a legacy common config and restarts the host so that it is imported. It checks that the
 * values are clamped and moved into the server config, that the legacy file is renamed with
 * .migrated, and that the 130 Black Flash floor is applied once and recorded. Afterwards the
 * config is restored and the renamed file deleted.
 */
package com.soltera.perfectbodyscale.config;

import static com.soltera.perfectbodyscale.Balance.*;
import static com.soltera.perfectbodyscale.config.TraitsConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import host.Host;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.fml.loading.FMLPaths;
import org.junit.jupiter.api.Test;

/** Job 2: at server start a legacy common config is imported clamped and renamed; the 130 % floor is applied once, after it. */
class TraitsConfigMigrationTest {

    @Test
    void legacyImportClampsRenamesAndFloorAppliesOnce() throws Exception {
        Host.start();
        Map<ConfigValue<Object>, Object> saved = config();
        Path legacy = FMLPaths.CONFIGDIR.get().resolve("perfectbody_scale-common.toml");
        try {
            // Clearing the flag lets this start apply the floor.
            BLACK_FLASH_DAMAGE_FLOOR_APPLIED.set(false);
            restart(legacy, "[PerfectBody]\n\"Energy Bonus Percent\" = 150\n[FleshArms]\n\"Armor Bonus\" = 4\n"
                + "[Other]\n\"Black Flash Damage Percent\" = 90\n\"Black Flash Soul Damage\" = true\n\"Black Flash Soul Damage Duration Seconds\" = -5\n\"Black Flash Exponent x100\" = 300\n");
            assertFalse(Files.exists(legacy));
            assertTrue(Files.exists(legacy.resolveSibling("perfectbody_scale-common.toml.migrated")));
            // 150 clamps to 100, 90 is raised to the 130 floor, -5 seconds clamps to 0 and an
            // exponent of 300 clamps to 250; after that the flag reads true.
            assertEquals(List.of(100, 4, 130, true, 0, 250, true), List.of(PERFECT_BODY_ENERGY_PERCENT.get(), FLESH_ARMS_ARMOR_BONUS.get(),
                BLACK_FLASH_DAMAGE_BONUS_PERCENT.get(), BLACK_FLASH_SOUL_DAMAGE.get(), BLACK_FLASH_SOUL_DAMAGE_DURATION_SECONDS.get(), BLACK_FLASH_EXPONENT_X100.get(), BLACK_FLASH_DAMAGE_FLOOR_APPLIED.get()));
            assertEquals("[130, true, 0, false, 250]", toml("Other"));
            restart(legacy, "[Other]\n\"Black Flash Damage Percent\" = 110\n");
            // The flag is already set, so a second import keeps 110 even though it is below the
            // floor.
            assertEquals(110, BLACK_FLASH_DAMAGE_BONUS_PERCENT.get());
        } finally {
            restore(saved);
            Files.deleteIfExists(legacy.resolveSibling("perfectbody_scale-common.toml.migrated"));
        }
    }

    /**
     * Writes the legacy file before stopping and starting the host, so the next start finds it.
     */
    private static void restart(Path legacy, String toml) throws Exception {
        Files.createDirectories(legacy.getParent());
        Files.writeString(legacy, toml);
        Host.stop();
        Host.start();
    }
}
