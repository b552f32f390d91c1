/*
 * With Focus Mode present, a flash earned through BlackFlashMarkerTest's hit helper is handled as
 * the mod's own Black Flash. It adds to BlackFlashCounter, leaves energy at 10, runs three overlay
 * frames and applies SHAKE. With the counter at 4, the next flash adds a special bonus. A direct
 * BlackFlashEffects.apply call is checked at the end.
 */
package com.soltera.perfectbodyscale;

import static com.soltera.perfectbodyscale.BlackFlashMarkerTest.*;
import static com.soltera.perfectbodyscale.CursedfatePlayers.*;
import static cursedfate.init.CursedfateModMobEffects.*;
import static org.junit.jupiter.api.Assertions.*;

import com.weakerthanman.blackflashfocus.BlackFlashEffects;
import cursedfate.network.CursedfateModVariables.PlayerVariables;

import host.Host;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;

/** Job 24: with Black Flash Focus Mode present, its flash becomes ours. */
class FocusModeWithModsTest {

    @Test
    void focusFlashIsOursWithCounterRefundOverlayAndSpecialFifth() {
        ServerPlayer p = caster(24, 1400);
        PlayerVariables v = vars(p);
        v.Focus = 10;
        v.BlessedByTheSparks = true;
        v.CursedEnegryMax = 400;
        Zombie z = zombie(1400, -2990, 0);
        z.m_21051_(Attributes.f_22276_).m_22100_(100);
        // The first hit deals 13 and counts one Focus Mode hit but no Focus Mode flash. It also
        // sets the counter to 1 and energy to 10.
        assertEquals(13, hit(p, z), 1e-4);
        assertEquals(1, p.getPersistentData().m_128451_("FocusModeHits"));
        assertEquals(0, p.getPersistentData().m_128451_("FocusModeFlashes"));
        assertEquals(1, v.BlackFlashCounter);
        assertEquals(10, v.CursedEnegry);
        // BlackFlashScreenNum shows frames 1 to 3 on consecutive ticks, and BlackFlashBool then
        // turns off.
        for (int frame = 1; frame <= 3; frame++, Host.tick(1))
            assertTrue(v.BlackFlashBool && v.BlackFlashScreenNum == frame);
        assertFalse(v.BlackFlashBool);
        assertTrue(p.m_21023_(SHAKE.get()));
        // With the counter at 4, the next flash deals 20 extra and resets the counter to 0. Caster
        // and zombie both get MOVEMENT_STUN and f_216964_, and the cursedfate
        // black_flash_advancement reports m_8193_.
        v.BlackFlashCounter = 4;
        assertEquals(13 + 20, hit(p, z), 1e-4);
        assertEquals(0, v.BlackFlashCounter);
        for (var e : new net.minecraft.world.entity.LivingEntity[] {p, z})
            assertTrue(e.m_21023_(MOVEMENT_STUN.get()) && e.m_21023_(MobEffects.f_216964_));
        assertTrue(p.m_8960_().m_135996_(p.f_8924_.m_129889_().m_136041_(new ResourceLocation("cursedfate", "black_flash_advancement"))).m_8193_());
        z.m_21153_(100);
        // A direct 10-point apply on a zombie at 100 health removes 3 and records no Focus Mode
        // flash.
        BlackFlashEffects.apply(p, z, 10, false);
        assertEquals(97, z.m_21223_(), 1e-4);
        assertEquals(0, p.getPersistentData().m_128451_("FocusModeFlashes"));
    }
}
