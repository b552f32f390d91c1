/*
 * Sends each config packet to the server and checks the TOML. For a level 2 sender, out-of-range
 * values are clamped and the Black Flash percent and exponent are snapped to 5; for level 1
 * nothing changes. A last test checks that OpenTraitsMenuPacket carries every snapshot field and
 * the target through the channel.
 */
package com.soltera.perfectbodyscale.network;

import static com.soltera.perfectbodyscale.Balance.*;
import static com.soltera.perfectbodyscale.network.PerfectBodyScaleNetwork.CHANNEL;
import static org.junit.jupiter.api.Assertions.*;

import com.soltera.perfectbodyscale.TraitsTarget;
import com.soltera.perfectbodyscale.client.TraitsSnapshot;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import host.Host;
import net.minecraftforge.common.ForgeConfigSpec.ConfigValue;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigPacketsTest {
    /**
     * Each packet puts every integer just past a bound: -1 below 0, and 11 or 101 above 10 or 100.
     * For Black Flash, 237 and 173 are off the grid of 5, and 31 is above the 30-second duration
     * maximum.
     */
    private static final List<Object> OUT_OF_RANGE = List.of(new SetPerfectBodyConfigPacket(11, -1, 11, 101, -1),
        new SetSixEyesConfigPacket(11, -1, 11, 101, -1, 101, false), new SetFleshArmsConfigPacket(11, -1, 11, 11, -1),
        new SetSparksOfBlackConfigPacket(11, -1, 11, 101, -1), new SetBlackFlashConfigPacket(237, true, 31, true, 173),
        new SetDivergentFistConfigPacket(51, -1), new SetBaseBonusesConfigPacket(11, -1, 11));
    private Map<ConfigValue<Object>, Object> saved;

    @BeforeEach
    void start() throws Exception {
        Host.start();
        saved = config();
    }

    @AfterEach
    void restoreConfig() {
        // Set back to level 4 for the next test.
        Host.localPlayer().setPermissionLevel(4);
        restore(saved);
    }

    /** Every config packet from a level-2 sender is clamped to its bounds; Black Flash percent and exponent snap to 5 first. */
    @Test
    void serverClampsAndSnaps() throws Exception {
        Host.localPlayer().setPermissionLevel(2);
        OUT_OF_RANGE.forEach(CHANNEL::sendToServer);
        assertEquals("[10, 0, 10, 100, 0]", toml("PerfectBody"));
        assertEquals("[10, 0, 10, 100, 0, 100, false]", toml("SixEyes"));
        assertEquals("[10, 0, 10, 10, 0]", toml("FleshArms"));
        assertEquals("[10, 0, 10, 100, 0]", toml("SparksOfBlack"));
        // 237 snaps to 235, 31 clamps to 30 and 173 snaps to 175.
        assertEquals("[235, true, 30, true, 175]", toml("Other"));
        assertEquals("[50, 0]", toml("DivergentFist"));
        assertEquals("[10, 0, 10]", toml("BaseBonuses"));
        CHANNEL.sendToServer(new SetBlackFlashConfigPacket(503, false, -1, false, 97));
        // 503 and 97 end at the bounds of 500 and 100; 97 snaps to 95 first and is then raised to
        // 100.
        assertEquals("[500, false, 0, false, 100]", toml("Other"));
        CHANNEL.sendToServer(new SetBlackFlashConfigPacket(97, false, 0, false, 248));
        assertEquals("[100, false, 0, false, 250]", toml("Other"));
    }

    /** A config packet from a sender below level 2 changes nothing. */
    @Test
    void nonOperatorPacketsChangeNothing() throws Exception {
        String toml = Files.readString(tomlFile());
        Host.localPlayer().setPermissionLevel(1);
        OUT_OF_RANGE.forEach(CHANNEL::sendToServer);
        assertEquals(saved, config());
        // Compared both as config values and as file text.
        assertEquals(toml, Files.readString(tomlFile()));
    }

    /** OpenTraitsMenuPacket decodes every snapshot field (multi-byte var-ints, flags) and the target in encode's order. */
    @Test
    void openTraitsMenuWireOrder() throws Exception {
        Constructor<?> c = TraitsSnapshot.class.getConstructors()[0];
        Object[] args = new Object[c.getParameterCount()];
        // Int parameters get 100 + 37 × i, so from 137 on each needs two var-int bytes; booleans
        // alternate true and false through their own counter.
        for (int i = 0, flags = 0; i < args.length; i++) args[i] = c.getParameterTypes()[i] == int.class ? (Object) (100 + 37 * i) : flags++ % 2 == 0;
        TraitsSnapshot sent = (TraitsSnapshot) c.newInstance(args);
        // The title shows that the target was decoded and the client screen opened.
        CHANNEL.send(PacketDistributor.PLAYER.with(Host::localPlayer), new OpenTraitsMenuPacket(sent, TraitsTarget.DIVERGENT_FIST));
        assertEquals("Divergent Fist", title());
        Field snapshot = OpenTraitsMenuPacket.class.getDeclaredField("snapshot");
        snapshot.setAccessible(true);
        // The snapshot is read from the last logged message by reflection, because the field is
        // private.
        Object got = snapshot.get(CHANNEL.sentLog().get(CHANNEL.sentLog().size() - 1).message());
        for (Field f : TraitsSnapshot.class.getFields()) assertEquals(f.get(sent), f.get(got), f.getName());
    }
}
