/*
 * Checks the BlackFlashCompat damage and visual calls, the BlackFlashTargeting look-ray search
 * with its per-thread stash, and BlackFlashEffects when the flash stays Focus Mode's own. Each
 * test builds its caster, zombies and markers with BlackFlashMarkerTest's helpers inside its own x
 * range, so entities left behind by other tests stay out of reach.
 */
package com.soltera.perfectbodyscale;

import static com.soltera.perfectbodyscale.BlackFlashMarkerTest.*;
import static com.soltera.perfectbodyscale.BlackFlashTargeting.*;
import static cursedfate.init.CursedfateModMobEffects.*;
import static org.junit.jupiter.api.Assertions.*;

import com.weakerthanman.blackflashfocus.BlackFlashEffects;
import cursedfate.entity.VFXBlackFlashEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import host.Host;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.level.GameType;
import org.junit.jupiter.api.Test;

/** Jobs 23 (flash damage calls), 28 (targeting) and 24 with Focus Mode absent. */
class BlackFlashCallsTest {

    @Test
    void flashHitsRestoreIframesSpecialFlashBypassesArmorAndVisualAimsAtAttacker() {
        ServerPlayer p = caster(0, 800);
        Zombie z = zombie(800, -2990, 0), armored = zombie(802, -2990, 20);
        DamageSource src = p.m_269291_().m_269075_(p);
        z.f_19802_ = 15;
        z.f_20898_ = 6;
        // Both calls must report success. From the zombie's 20 health, the assertion expects the
        // first 10-point call to remove 13 and the bonus call to remove 3.
        assertTrue(BlackFlashCompat.dealBlackFlashDamage(z, src, 10) && BlackFlashCompat.dealBlackFlashBonusDamage(z, src, 10));
        assertEquals(20 - 13 - 3, z.m_21223_(), 1e-4);
        // The two timers set before the calls, 15 and 6, must come back unchanged.
        assertEquals(15, z.f_19802_);
        assertEquals(6, z.f_20898_);
        // The armored zombie gets max health 40 and is set to 40, yet must stand at 20 after the
        // special flash. Its SOUL_DAMAGED effect must report 120 from m_19557_.
        armored.m_21051_(Attributes.f_22276_).m_22100_(40);
        armored.m_21153_(40);
        assertTrue(BlackFlashCompat.dealSpecialFlashDamage(armored, src));
        assertEquals(20, armored.m_21223_(), 1e-4);
        assertEquals(120, armored.m_21124_(SOUL_DAMAGED.get()).m_19557_());
        // The marker's BlackFlashUUID names the first zombie, and the caster moves 10 blocks along
        // z away from it; the visual is expected to run with that zombie as its source entity.
        VFXBlackFlashEntity m = marker(23, 800, -2990);
        m.getPersistentData().m_128359_("BlackFlashUUID", z.m_20149_());
        p.m_7678_(800, 64, -2980, 0, 0);
        List<CommandSourceStack> sources = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        // This subclass records each source and line passed to m_230957_ before delegating, so the
        // test sees exactly what runFlashVisualAtTarget executes.
        Commands commands = new Commands() {
            @Override
            public int m_230957_(CommandSourceStack source, String line) {
                sources.add(source);
                lines.add(line);
                return super.m_230957_(source, line);
            }
        };
        assertEquals(0, BlackFlashCompat.runFlashVisualAtTarget(commands, p.m_20203_(), "/say hi", Host.level(), m, p));
        // The "/say hi" passed in is not what runs. A single line built from
        // FLASH_VISUAL_COMMAND_PREFIX and fixed arguments runs instead, and its source reports the
        // zombie from m_81373_.
        assertEquals(List.of(BlackFlashCompat.FLASH_VISUAL_COMMAND_PREFIX + " entity @s 0 1.6 0 0 -90.00 0.00 1 1 1 0 true true none"), lines);
        assertSame(z, sources.get(0).m_81373_());
    }

    @Test
    void targetIsNearestValidLivingOnTheLookRayBeforeAWallStashedPerThread() throws Exception {
        // The caster at x=900 has a spectator, a zombie under UNLIMITED_VOID_EFFECT and a marker
        // in front of it. All three must be passed over, which leaves the zombie at 896 as the
        // nearest valid target.
        ServerPlayer p = caster(0, 900), spectator = caster(0, 897.5);
        p.m_7678_(900, 64, -2999.5, 90, 0);
        spectator.m_7678_(897.5, 64, -2999.5, 0, 0);
        spectator.m_143403_(GameType.SPECTATOR);
        zombie(898, -2999.5, 0).m_7292_(new MobEffectInstance(UNLIMITED_VOID_EFFECT.get(), 100));
        marker(28, 897, -2999.5);
        Zombie near = zombie(896, -2999.5, 0), far = zombie(894, -2999.5, 0);
        assertSame(near, findTarget(p));
        // Once the near zombie is discarded, the far one at 894 is found. A solid block placed at
        // x=895 between them then leaves no target at all.
        near.m_146870_();
        assertSame(far, findTarget(p));
        Host.level().placeSolidBlock(new BlockPos(895, 65, -3000));
        assertNull(findTarget(p));
        // The stash is kept per thread. Another thread's consume sees null, this thread gets the
        // zombie exactly once, and the next consume returns null.
        stashCastTarget(far);
        assertNull(CompletableFuture.supplyAsync(BlackFlashTargeting::consumeCastTarget).get());
        assertSame(far, consumeCastTarget());
        assertNull(consumeCastTarget());
    }

    @Test
    void focusModeFlashStaysItsOwnWhenTheModIsAbsent() {
        ServerPlayer p = caster(0, 1000);
        Zombie z = zombie(1000, -2990, 0);
        // The flash stays Focus Mode's own here: applying 10 leaves the zombie at 15 and counts
        // one FocusModeFlashes on the caster.
        BlackFlashEffects.apply(p, z, 10, false);
        assertEquals(15, z.m_21223_(), 1e-4);
        assertEquals(1, p.getPersistentData().m_128451_("FocusModeFlashes"));
    }
}
