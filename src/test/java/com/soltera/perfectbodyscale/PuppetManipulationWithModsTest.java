/*
 * Ticks a Puppet Manipulation player while the mechamaru compat handler is present, and checks how
 * the cursed energy max follows mastery, binding vow and level time. It then checks that the
 * handler's reserve step leaves that max alone.
 */
package com.soltera.perfectbodyscale;

import static com.soltera.perfectbodyscale.CursedfatePlayers.*;
import static org.junit.jupiter.api.Assertions.*;

import com.weakerthanman.mechamarurevivalcompat.MechamaruHeavenlyRestrictionHandler;

import cursedfate.network.CursedfateModVariables.PlayerVariables;

import host.Host;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;

/** Job 27 with mechamaru_additions present. */
class PuppetManipulationWithModsTest {

    @Test
    void puppetManipulationMaxClampAndNoMechamaruReserve() {
        ServerPlayer p = spawn("puppet");
        long time = Host.level().m_46468_();
        PlayerVariables v = vars(p);
        v.Technique = "Puppet Manipulation";
        v.CEMastery = 2;
        v.CursedEnegry = 900;
        Host.tick(1);
        // One tick at mastery 2 sets the max to 445 and pulls the 900 energy down to it.
        assertEquals(445, v.CursedEnegryMax);
        assertEquals(445, v.CursedEnegry);
        v.CEMastery = 3;
        v.CurrentBindingVow = 1;
        Host.level().m_8615_(14000);
        Host.tick(1);
        assertEquals(760, v.CursedEnegryMax);
        Host.level().m_8615_(1000);
        Host.tick(1);
        assertEquals(434, v.CursedEnegryMax);
        // Restores the level time read at the start so later tests see it unchanged.
        Host.level().m_8615_(time);
        MechamaruHeavenlyRestrictionHandler.applyCursedEnergyReserve(p, v);
        assertEquals(434, v.CursedEnegryMax);
    }
}
