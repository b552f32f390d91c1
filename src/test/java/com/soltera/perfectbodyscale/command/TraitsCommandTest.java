/*
 * Drives the Balance command. Each target must open its editor filled from the server's config, so
 * saving the untouched editors leaves the TOML file text unchanged. Only permission level 2 may
 * open the menu, and a refused command sends no packet.
 */
package com.soltera.perfectbodyscale.command;

import static com.soltera.perfectbodyscale.Balance.*;
import static org.junit.jupiter.api.Assertions.*;

import com.soltera.perfectbodyscale.config.TraitsConfig;
import com.soltera.perfectbodyscale.network.OpenTraitsMenuPacket;
import com.soltera.perfectbodyscale.network.PerfectBodyScaleNetwork;

import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import host.Host;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import org.junit.jupiter.api.Test;

class TraitsCommandTest {

    /** Job 3: each target opens its screen with the server's values (distinct per field), so saving untouched editors changes nothing. */
    @Test
    void balanceOpensEachScreenWithServerValues() throws Exception {
        Host.start();
        Map<ConfigValue<Object>, Object> saved = config();
        try {
            int i = 0;
            // One counter serves both kinds, so integers cycle from 1 to 9 and booleans alternate
            // by position, giving neighbouring fields different values.
            for (ConfigValue<Object> v : saved.keySet()) v.set(v.get() instanceof Integer ? (Object) (1 + i++ % 9) : i++ % 2 == 0);
            TraitsConfig.BLACK_FLASH_DAMAGE_BONUS_PERCENT.set(235);
            // These two get in-range multiples of 5, because the server clamps Black Flash damage
            // to 100–500 and the exponent to 100–250, and snaps both to 5.
            TraitsConfig.BLACK_FLASH_EXPONENT_X100.set(175);
            String toml = Files.readString(tomlFile());
            assertEquals(1, balance(""));
            assertEquals("Traits", title());
            String[] targets = {"PerfectBody", "Perfect Body", "Traits", "SixEyes", "Six Eyes", "Traits", "FleshArms", "Flesh Arms", "Traits",
                "SparksOfBlack", "Sparks of Black", "Traits", "BlackFlash", "Black Flash", "Other", "DivergentFist", "Divergent Fist", "Other",
                "ExtraBonus", "Extra Bonus", "Other"};
            for (int t = 0; t < targets.length; t += 3) {
                assertEquals(1, balance(" " + targets[t]));
                assertEquals(targets[t + 1], title());
                click("Save");
                assertEquals(targets[t + 2], title());
                // Reopening through the hub row and saving again checks that the hub path loads
                // the same values.
                click(targets[t + 1]);
                click("Save");
            }
            assertEquals(toml, Files.readString(tomlFile()));
        } finally {
            restore(saved);
        }
    }

    /** Level 2 may open the menu; a non-operator's command is refused and sends nothing. */
    @Test
    void balanceNeedsPermissionTwo() {
        Host.start();
        ServerPlayer guest = Host.addPlayer("Guest", 1), op = Host.addPlayer("Op", 2);
        // Clearing the log leaves only the packets sent by these commands.
        PerfectBodyScaleNetwork.CHANNEL.sentLog().clear();
        assertEquals(0, Host.runCommand(guest, "/cursedfate Balance"));
        assertEquals(0, Host.runCommand(guest, "/cursedfate Balance SixEyes"));
        assertEquals(1, Host.runCommand(op, "/cursedfate Balance SixEyes"));
        assertEquals(List.of(op), PerfectBodyScaleNetwork.CHANNEL.sentLog().stream().filter(p -> p.type() == OpenTraitsMenuPacket.class).map(p -> p.player()).toList());
        // Removes both players so that later tests on the same host do not see them.
        Host.removePlayer(guest);
        Host.removePlayer(op);
    }
}
