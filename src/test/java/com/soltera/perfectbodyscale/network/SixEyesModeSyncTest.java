/*
 * Checks that the Six Eyes energy cost mode reaches clients and drives the trait text. With the
 * mode switched on, the host restarts so the local player logs in again, and its trait text must
 * end with the energy-efficiency wording. A joining peer alone must then get a
 * SyncSixEyesModePacket. A save on the balance screen must send one to the local player and then
 * the peer, turn the mode off and switch the text to the cooldown ending. The finally block resets
 * the config values, client flag and SixEyes variable even when an assertion fails.
 */
package com.soltera.perfectbodyscale.network;

import static com.soltera.perfectbodyscale.Balance.*;
import static com.soltera.perfectbodyscale.network.PerfectBodyScaleNetwork.CHANNEL;
import static org.junit.jupiter.api.Assertions.*;

import com.soltera.perfectbodyscale.client.SixEyesModeClientState;
import com.soltera.perfectbodyscale.config.TraitsConfig;

import cursedfate.network.CursedfateModVariables;
import cursedfate.procedures.ReturnTraitTextProcedure;

import java.util.List;
import java.util.Map;

import host.Host;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import org.junit.jupiter.api.Test;

/** Job 12: the Six Eyes mode reaches the player on login and everyone after a Six Eyes save; the trait text follows it. */
class SixEyesModeSyncTest {

    @Test
    void modeSyncedOnLoginAndAfterSaveAndPicksTraitText() throws Exception {
        Host.start();
        Map<ConfigValue<Object>, Object> saved = config();
        CursedfateModVariables.PlayerVariables pv = null;
        try {
            TraitsConfig.SIX_EYES_ENERGY_COST_MODE.set(true);
            // Cleared before the restart, so the first text check passes only if the login sync
            // turns it back on.
            SixEyesModeClientState.set(false);
            Host.stop();
            Host.start();
            LocalPlayer me = Host.client().f_91074_;
            pv = me.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
            pv.SixEyes = true;
            assertTrue(ReturnTraitTextProcedure.execute(me).endsWith("faster and improves energy efficiency."));
            // Drops the packets sent during the restart, so the peer's login is the only sync
            // counted next.
            CHANNEL.sentLog().clear();
            ServerPlayer peer = Host.addPlayer("Peer", 0);
            assertEquals(List.of(peer), syncedTo());
            CHANNEL.sentLog().clear();
            balance(" SixEyes");
            click("2/2");
            click("Save");
            assertEquals(List.of(Host.localPlayer(), peer), syncedTo());
            assertFalse(TraitsConfig.SIX_EYES_ENERGY_COST_MODE.get());
            assertTrue(ReturnTraitTextProcedure.execute(me).endsWith("faster and reduced cooldowns."));
            Host.removePlayer(peer);
        } finally {
            restore(saved);
            SixEyesModeClientState.set(false);
            if (pv != null) pv.SixEyes = false;
        }
    }

    private static List<ServerPlayer> syncedTo() {
        return CHANNEL.sentLog().stream().filter(p -> p.type() == SyncSixEyesModePacket.class).map(p -> p.player()).toList();
    }
}
