/*
 * Drives the server-tick trait passives by setting a player's variables and config values, ticking
 * the host, and reading back energy, Pehkui base scale and attributes. The config entries are
 * static, so a value set in one test carries into later tests on the same host.
 */
package com.soltera.perfectbodyscale;

import static com.soltera.perfectbodyscale.CursedfatePlayers.*;
import static com.soltera.perfectbodyscale.config.TraitsConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import cursedfate.network.CursedfateModVariables.PlayerVariables;

import host.Host;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import virtuoel.pehkui.api.ScaleTypes;

/** Jobs 13-15 (server tick passives) and Puppet Manipulation without mechamaru (job 27). */
class TraitPassivesTest {

    @Test
    void perfectBodyRaisesEnergyMaxOncePerChangeAndScales() {
        ServerPlayer p = spawn("body");
        PERFECT_BODY_ENERGY_PERCENT.set(20);
        PERFECT_BODY_SIZE_PERCENT.set(10);
        PlayerVariables v = vars(p);
        v.PerfectBody = true;
        v.CursedEnegryMax = 200;
        // Three ticks still give 200 × 1.2 = 240 rather than a compounded value, because the bonus
        // is applied once per change of the max.
        Host.tick(3);
        assertEquals(240, v.CursedEnegryMax);
        assertEquals(1.1F, ScaleTypes.BASE.getScaleData(p).getTargetScale());
        v.CursedEnegryMax = 300;
        // A new max of 300 counts as a change, so it is raised again to 300 × 1.2 = 360.
        Host.tick(2);
        assertEquals(360, v.CursedEnegryMax);
        v.PerfectBody = false;
        // Turning the trait off resets the scale to 1.0 but keeps the raised max of 360.
        Host.tick(1);
        assertEquals(1.0F, ScaleTypes.BASE.getScaleData(p).getTargetScale());
        assertEquals(360, v.CursedEnegryMax);
    }

    @Test
    void fleshArmsArmorAndAttackFloorFollowTraitAndConfig() {
        ServerPlayer p = spawn("arms");
        FLESH_ARMS_ARMOR_BONUS.set(4);
        FLESH_ARMS_MIN_ATTACK_DAMAGE.set(6);
        vars(p).FleshArms = true;
        Host.tick(2);
        assertEquals(4, p.m_21133_(Attributes.f_22284_));
        assertEquals(6, p.m_21133_(Attributes.f_22281_));
        FLESH_ARMS_ARMOR_BONUS.set(7);
        FLESH_ARMS_MIN_ATTACK_DAMAGE.set(9);
        Host.tick(1);
        assertEquals(7, p.m_21133_(Attributes.f_22284_));
        assertEquals(9, p.m_21133_(Attributes.f_22281_));
        // With an item in the main hand and the armor bonus at 0, armor drops to 0 while the
        // attack floor of 9 still holds.
        p.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42388_));
        FLESH_ARMS_ARMOR_BONUS.set(0);
        Host.tick(1);
        assertEquals(0, p.m_21133_(Attributes.f_22284_));
        assertEquals(9, p.m_21133_(Attributes.f_22281_));
        FLESH_ARMS_ARMOR_BONUS.set(4);
        vars(p).FleshArms = false;
        p.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        Host.tick(1);
        assertEquals(0, p.m_21133_(Attributes.f_22284_));
        // With the trait off and an empty hand, there is no armor bonus and attack falls back to
        // 1.
        assertEquals(1, p.m_21133_(Attributes.f_22281_));
        FLESH_ARMS_MIN_ATTACK_DAMAGE.set(6);
    }

    @Test
    void sixEyesRefundSkipsFirstTickAndStopsAtMax() {
        ServerPlayer p = spawn("eyes");
        SIX_EYES_ENERGY_COST_MODE.set(true);
        SIX_EYES_ENERGY_COST_REDUCTION_PERCENT.set(50);
        PlayerVariables v = vars(p);
        v.SixEyes = true;
        v.CursedEnegry = 60;
        // The first tick only records the energy, so 60 stays 60.
        Host.tick(1);
        assertEquals(60, v.CursedEnegry);
        v.CursedEnegry = 40;
        Host.tick(1);
        // Dropping from 60 to 40 spends 20, and 50% of that (10) is refunded, giving 50.
        assertEquals(50, v.CursedEnegry);
        v.CursedEnegry = 20;
        v.CursedEnegryMax = 30;
        Host.tick(1);
        // Spending 30 (from 50 down to 20) would refund 15 and reach 35, but the refund stops at
        // the max of 30.
        assertEquals(30, v.CursedEnegry);
        SIX_EYES_ENERGY_COST_MODE.set(false);
        SIX_EYES_ENERGY_COST_REDUCTION_PERCENT.set(25);
    }

    @Test
    void puppetManipulationUntouchedWithoutMechamaru() {
        PlayerVariables v = vars(spawn("puppet"));
        v.Technique = "Puppet Manipulation";
        v.CEMastery = 2;
        v.CursedEnegry = 150;
        Host.tick(2);
        // Without the compat mod the max stays at 100 and the 150 energy is not clamped to it.
        assertEquals(100, v.CursedEnegryMax);
        assertEquals(150, v.CursedEnegry);
    }
}
