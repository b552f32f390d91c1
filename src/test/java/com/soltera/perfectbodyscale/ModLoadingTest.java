/*
 * Boots the host once and checks what mod loading left behind: the network channel's registered
 * message ids, the server config file with its eight TOML sections, and the default value of the
 * canon Black Flash game rule.
 */
package com.soltera.perfectbodyscale;

import static org.junit.jupiter.api.Assertions.*;

import com.soltera.perfectbodyscale.network.PerfectBodyScaleNetwork;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

import host.Host;
import org.junit.jupiter.api.Test;

/** Job 1: the host constructs the mod; its channel, server config and game rule exist. */
class ModLoadingTest {

    @Test
    void modLoadsChannelConfigAndGameRule() throws Exception {
        Host.start();
        // This is an exact set comparison, so id 5 must be absent and any extra or missing id
        // fails.
        assertEquals(Set.of(0, 1, 2, 3, 4, 6, 7, 8, 9, 10), PerfectBodyScaleNetwork.CHANNEL.messages().keySet());
        Path config = Host.server().worldDir().resolve("serverconfig/perfectbody_scale-server.toml");
        String toml = Files.readString(config);
        for (String section : new String[] {"PerfectBody", "SixEyes", "FleshArms", "SparksOfBlack", "BaseBonuses", "DivergentFist", "Other", "Internal"})
            assertTrue(toml.contains("[" + section + "]"), section);
        assertFalse(Host.level().m_46469_().m_46207_(BlackFlashGameRules.DO_CANON_BLACK_FLASH));
    }
}
