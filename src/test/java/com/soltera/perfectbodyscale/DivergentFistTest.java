/*
 * Tests the Divergent Fist follow-up from DivergentFistCompat: its damage and knockback, its
 * energy charge, deactivation once it can no longer be paid for, and clearing on login. It also
 * checks the short suppression after a Black Flash, read through BlackFlashMarkerEvents. restore
 * sets DIVERGENT_FIST_KNOCKBACK back to 10 after each test.
 */
package com.soltera.perfectbodyscale;

import static com.soltera.perfectbodyscale.BlackFlashMarkerEvents.*;
import static com.soltera.perfectbodyscale.BlackFlashMarkerTest.*;
import static com.soltera.perfectbodyscale.CursedfatePlayers.*;
import static com.soltera.perfectbodyscale.DivergentFistCompat.*;
import static com.soltera.perfectbodyscale.config.TraitsConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import cursedfate.network.CursedfateModVariables.PlayerVariables;
import cursedfate.procedures.ToggleAbilityProcedure;

import host.Host;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Job 25: Divergent Fist follow-up, deactivation, login/logout and suppression after a Black Flash. */
class DivergentFistTest {

    @AfterEach
    void restore() {
        DIVERGENT_FIST_KNOCKBACK.set(10);
    }

    @Test
    void followUpKeepsIframesScalesKnockbackChargesAndDeactivatesWhenUnaffordable() {
        ServerPlayer p = caster(0, 1200);
        PlayerVariables v = vars(p);
        v.CursedEnegry = 30;
        DIVERGENT_FIST_PROC_COST.set(5);
        DamageSource src = p.m_269291_().m_269075_(p);
        // For knockback settings 10, 20 and 0, the 2-point follow-up leaves 18 health and zero
        // combined hurt timers. The horizontal push is kb × 0.04, which gives 0.4, 0.8 and 0.
        for (int kb : new int[] {10, 20, 0}) {
            DIVERGENT_FIST_KNOCKBACK.set(kb);
            Zombie z = zombie(1201 + kb, -2990, 0);
            captureIframeState(z);
            assertTrue(dealFollowUp(z, src, 2, p));
            assertEquals(18, z.m_21223_());
            assertEquals(0, z.f_19802_ + z.f_20898_);
            Vec3 push = z.m_20184_();
            assertEquals(kb * 0.04, Math.hypot(push.f_82479_, push.f_82481_), 1e-6);
        }
        // After the three follow-ups the starting 30 energy is 0, and shouldDeactivate then
        // reports true.
        assertEquals(0, v.CursedEnegry);
        assertTrue(shouldDeactivate(p, v));
        // Toggle ability 13 is turned on while AbilityNumHeld is 3. deactivate then clears both
        // flags and sets cooldown 3 to 30, and it leaves the held number at the 1 it was changed
        // to.
        v.AbilityNumHeld = 3;
        ToggleAbilityProcedure.execute(p, 13);
        v.AbilityNumHeld = 1;
        deactivate(p, v);
        assertFalse(v.DivergenFist || v.toggledability3);
        assertEquals(30, v.AbilityCooldown3);
        assertEquals(1, v.AbilityNumHeld);
        // Once the player has been removed, shouldDeactivate reports false.
        Host.removePlayer(p);
        assertFalse(shouldDeactivate(p, v));
    }

    @Test
    void loginClearsAStrandedToggleOrAStaleFlag() {
        ServerPlayer p = spawn("fist");
        PlayerVariables v = vars(p);
        // Login clears a toggle slot holding ability 13 and, separately, a DivergenFist flag that
        // was left set.
        v.toggledability2 = true;
        v.AbilityToggleNum2 = 13;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
        assertFalse(v.toggledability2);
        assertEquals(0, v.AbilityToggleNum2);
        v.DivergenFist = true;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
        assertFalse(v.DivergenFist);
    }

    @Test
    void blackFlashSuppressesDivergentFistFor15Ticks() {
        ServerPlayer p = caster(0, 1300);
        Zombie z = zombie(1300, -2990, 0);
        // The flash keeps Divergent Fist suppressed through 15 ticks but not at 16.
        // recordBlackFlashVictim sets a suppression that the consume call returns only once.
        BlackFlashCompat.dealBlackFlashBonusDamage(z, p.m_269291_().m_269075_(p), 10);
        Host.tick(15);
        assertTrue(isDivergentFistSuppressed(z));
        Host.tick(1);
        assertFalse(isDivergentFistSuppressed(z));
        recordBlackFlashVictim(z);
        assertTrue(consumeDivergentFistSuppression(z));
        assertFalse(consumeDivergentFistSuppression(z));
    }
}
