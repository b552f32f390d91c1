/*
 * Covers Black Flash markers. A caster tagged with a BlackFlashID who passes through, looks at, or
 * shoots through a marker with the same ID earns one boosted hit, and the marker records the
 * victim and the striker. The helpers caster, zombie, marker, pass and hit are also used by other
 * test classes. A static listener cancels LivingHurtEvent for whichever entity cancelHurt names,
 * so a test can suppress one damage event. After each test, restore resets the three shared config
 * values and the canon game rule.
 */
package com.soltera.perfectbodyscale;

import static com.soltera.perfectbodyscale.CursedfatePlayers.*;
import static com.soltera.perfectbodyscale.config.TraitsConfig.*;
import static cursedfate.init.CursedfateModMobEffects.*;
import static org.junit.jupiter.api.Assertions.*;

import cursedfate.entity.VFXBlackFlashEntity;

import host.Host;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Jobs 21-22: Black Flash markers, the flash bonus in each mode, the marker entity and its sparks. */
class BlackFlashMarkerTest {
    /**
     * Names the entity whose hurt events the static listener cancels; null cancels none. A test
     * must clear it after use.
     */
    static LivingEntity cancelHurt;

    static {
        // Registered once when the class loads, on the global bus at LOWEST priority. The
        // comparison against cancelHurt is made on every event, so the target can change between
        // calls.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, LivingHurtEvent.class, e -> e.setCanceled(e.getEntity() == cancelHurt));
    }

    @AfterEach
    void restore() {
        BLACK_FLASH_IGNORES_ARMOR.set(false);
        BLACK_FLASH_SOUL_DAMAGE.set(false);
        BLACK_FLASH_EXPONENT_X100.set(100);
        Host.level().m_46469_().m_46170_(BlackFlashGameRules.DO_CANON_BLACK_FLASH).m_46246_(false, null);
    }

    /**
     * The caster gets attack base 10 and stands at (x, 64, -3000) with yaw 90. The zombie helper
     * is called with z=-2990, which puts zombies 10 blocks away.
     */
    static ServerPlayer caster(double id, double x) {
        ServerPlayer p = spawn("bf");
        p.getPersistentData().m_128347_("BlackFlashID", id);
        p.m_21051_(Attributes.f_22281_).m_22100_(10);
        p.m_7678_(x, 64, -3000, 90, 0);
        return p;
    }

    static Zombie zombie(double x, double z, double armor) {
        Zombie e = new Zombie(Host.level());
        e.m_21051_(Attributes.f_22284_).m_22100_(armor);
        e.m_7678_(x, 64, z, 0, 0);
        Host.level().m_7967_(e);
        return e;
    }

    static VFXBlackFlashEntity marker(double id, double x, double z) {
        VFXBlackFlashEntity m = new VFXBlackFlashEntity(Host.level(), id);
        m.m_7678_(x, 64, z, 0, 0);
        Host.level().m_7967_(m);
        return m;
    }

    /** The caster stands in a new marker for a tick, then steps 3 blocks aside (still looking -x). */
    static VFXBlackFlashEntity pass(ServerPlayer p, double id) {
        VFXBlackFlashEntity m = marker(id, p.m_20185_(), p.m_20189_());
        Host.tick(1);
        p.m_7678_(p.m_20185_(), 64, p.m_20189_() - 3, 90, 0);
        return m;
    }

    /**
     * Resets f_19802_ and sets health to the m_21233_ value before attacking, then returns that
     * value minus the health left. The result is the damage of this one attack: for example, 10
     * plain or 13 with a flash.
     */
    static float hit(Player p, LivingEntity t) {
        t.f_19802_ = 0;
        t.m_21153_(t.m_21233_());
        p.m_5706_(t);
        return t.m_21233_() - t.m_21223_();
    }

    @Test
    void passLookAndArrowEachBuyOneFlashAndMarkersTakeNoHits() {
        // Caster and marker share ID 7. Passing through the marker makes the next hit 13 instead
        // of 10, and the marker then names the zombie and the caster.
        ServerPlayer p = caster(7, 0);
        Zombie z = zombie(0, -2990, 0);
        VFXBlackFlashEntity walked = pass(p, 7);
        assertEquals(13, hit(p, z), 1e-4);
        CompoundTag d = walked.getPersistentData();
        assertEquals(z.m_20149_(), d.m_128461_("BlackFlashUUID"));
        assertEquals(p.m_20149_(), d.m_128461_("BlackFlashStriker"));
        // The second hit is back to a plain 10, so one pass buys only one flash.
        assertEquals(10, hit(p, z), 1e-4);
        // Look case: a marker is placed at x=-4, and after a tick the caster turns to yaw -90; the
        // next hit again gives 13.
        marker(7, -4, p.m_20189_());
        Host.tick(1);
        p.m_7678_(0, 64, p.m_20189_(), -90, 0);
        assertEquals(13, hit(p, z), 1e-4);
        // Arrow case: the arrow is fired at speed 3 along the caster's line through a marker at
        // x=-3. The marker records the zombie behind it at x=-7, which loses 1.3 times the stored
        // BlackFlashDamage from its 20 health.
        p.m_7678_(0, 64, -3010, -90, 0);
        VFXBlackFlashEntity shotThrough = marker(7, -3, -3010);
        Zombie behind = zombie(-7, -3010, 0);
        Arrow arrow = new Arrow(Host.level(), p);
        arrow.m_37251_(p, 0, 90, 0, 3, 0);
        Host.level().m_7967_(arrow);
        Host.tick(4);
        assertEquals(behind.m_20149_(), shotThrough.getPersistentData().m_128461_("BlackFlashUUID"));
        assertEquals(20 - 1.3 * shotThrough.getPersistentData().m_128459_("BlackFlashDamage"), behind.m_21223_(), 1e-4);
        // Markers take no hits: an attack and 5 direct damage leave the marker at 20, and m_6469_
        // reports false.
        p.m_5706_(walked);
        assertFalse(walked.m_6469_(p.m_269291_().m_269075_(p), 5));
        assertEquals(20, walked.m_21223_());
    }

    @Test
    void markerIsInertRendersTo128AndSparksAreForcedWithin128() {
        // The two markers stand 240 blocks apart. The BLACK_FLASH zombie at x=1100 is 100 blocks
        // from the near marker and 140 from the far one.
        VFXBlackFlashEntity near = marker(22, 1000, -3100), far = marker(22, 1240, -3100);
        assertFalse(near.m_6087_() || near.m_271807_() || near.m_5829_() || near.m_7337_(far));
        // m_6783_ takes a squared distance: 127 blocks is inside the limit and 129 is outside.
        assertTrue(near.m_6783_(127 * 127));
        assertFalse(near.m_6783_(129 * 129));
        zombie(1100, -3100, 0).m_7292_(new MobEffectInstance(BLACK_FLASH.get(), 20));
        Host.tick(1);
        // After one tick, every particle at the near marker must be forced, and no particle may
        // appear at the far marker's x.
        assertTrue(Host.level().particles.stream().anyMatch(s -> s.x() == 1000 && s.force()));
        assertTrue(Host.level().particles.stream().noneMatch(s -> s.x() == 1240 || s.x() == 1000 && !s.force()));
    }

    @Test
    void otherIdInnateSelfDamageAndStaleRecordsDoNotFlashTheWindowEdgeDoes() {
        ServerPlayer p = caster(8, 200);
        Zombie z = zombie(200, -2990, 0);
        // A marker of ID 9 does not match the caster's ID 8, so the hit stays at 10.
        pass(p, 9);
        assertEquals(10, hit(p, z), 1e-4);
        VFXBlackFlashEntity m = pass(p, 8);
        // Ten ticks after passing an ID 8 marker, cursedfate innate damage to the zombie and the
        // caster striking itself must not claim the marker. Its BlackFlashUUID stays blank, and
        // the next real hit still flashes.
        Host.tick(10);
        ResourceKey<net.minecraft.world.damagesource.DamageType> innate = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("cursedfate", "innate"));
        z.m_6469_(Host.level().m_269111_().source(innate, p, p), 5);
        p.m_5706_(p);
        assertEquals("", m.getPersistentData().m_128461_("BlackFlashUUID"));
        assertEquals(13, hit(p, z), 1e-4);
        // After a fresh pass, waiting 11 ticks makes the record stale and the hit is a plain 10,
        // while the 10-tick wait above was still inside the window.
        pass(p, 8);
        Host.tick(11);
        assertEquals(10, hit(p, z), 1e-4);
    }

    @Test
    void bonusStacksBeforeArmorOrAfterItWithSoulDamageAndCanonExponentIsCapped() {
        ServerPlayer p = caster(10, 400);
        Zombie z = zombie(400, -2990, 20);
        pass(p, 10);
        // Against 20 armor, the whole 13-point flash is reduced: 13 × (1 − 13.5/25) ≈ 5.98. This
        // shows the bonus is added before armor applies.
        assertEquals(13 * (1 - 13.5 / 25), hit(p, z), 1e-4);
        // With armor bypass and soul damage both on, and the zombie under MobEffects.f_19606_, the
        // expected damage is (4 + 3) × 0.8 = 5.6, plus an 80-tick SOUL_DAMAGED.
        BLACK_FLASH_IGNORES_ARMOR.set(true);
        BLACK_FLASH_SOUL_DAMAGE.set(true);
        z.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100));
        pass(p, 10);
        assertEquals((4 + 3) * 0.8, hit(p, z), 1e-4);
        assertEquals(80, z.m_21124_(SOUL_DAMAGED.get()).m_19557_());
        BLACK_FLASH_IGNORES_ARMOR.set(false);
        z.m_21195_(MobEffects.f_19606_);
        z.m_21051_(Attributes.f_22284_).m_22100_(0);
        p.m_21051_(Attributes.f_22281_).m_22100_(4);
        // Canon mode with exponent 1.5 on attack 4 gives 4 + 4^1.5 = 4 + 8 = 12. At exponent 2.5,
        // the replacement damage for 200 is capped at 1000.
        Host.level().m_46469_().m_46170_(BlackFlashGameRules.DO_CANON_BLACK_FLASH).m_46246_(true, null);
        BLACK_FLASH_EXPONENT_X100.set(150);
        pass(p, 10);
        assertEquals(4 + 8, hit(p, z), 1e-4);
        BLACK_FLASH_EXPONENT_X100.set(250);
        assertEquals(1000, BlackFlashCompat.computeBlackFlashReplacementDamage(Host.level(), 200));
    }

    @Test
    void armorBypassBonusWaitsForTheNextDamageEventAtMostOneTick() {
        BLACK_FLASH_IGNORES_ARMOR.set(true);
        ServerPlayer p = caster(11, 600);
        Zombie z = zombie(600, -2990, 0);
        // With bypass on, the listener cancels the flash hit itself, leaving its bonus of 3
        // pending. A 2-point hit one tick later picks it up (20 − 2 − 3 = 15); after two ticks it
        // no longer applies (20 − 2 = 18).
        for (int wait = 1; wait <= 2; wait++) {
            pass(p, 11);
            cancelHurt = z;
            hit(p, z);
            cancelHurt = null;
            Host.tick(wait);
            z.f_19802_ = 0;
            z.m_6469_(Host.level().m_269111_().m_269264_(), 2);
            assertEquals(wait == 1 ? 15 : 18, z.m_21223_(), 1e-4);
        }
    }
}
