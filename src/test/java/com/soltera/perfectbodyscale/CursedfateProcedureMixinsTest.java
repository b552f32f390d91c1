/*
 * Runs cursedfate procedures directly on test players and checks what the mod's mixins change.
 * Damage boosts come from the TraitsConfig bonus tables per trait. Ability cooldowns get the Six
 * Eyes reduction and the unarmed Flesh Arms parry. Six Eyes also changes energy regen and cooldown
 * ticking, and Sparks of Black adds Focus on a chant. Several tests set shared config values, and
 * one moves the local player away and puts it back.
 */
package com.soltera.perfectbodyscale;

import static com.soltera.perfectbodyscale.CursedfatePlayers.*;
import static com.soltera.perfectbodyscale.config.TraitsConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import cursedfate.init.CursedfateModMobEffects;
import cursedfate.network.CursedfateModVariables.PlayerVariables;
import cursedfate.procedures.*;

import host.Host;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeConfigSpec.IntValue;
import org.junit.jupiter.api.Test;

/** Jobs 16-20: the mod's mixins woven into cursedfate's procedures. */
class CursedfateProcedureMixinsTest {

    /**
     * Runs AbilitysProcedure for the entity and returns the PARRY effect's m_19557_ value, or 0
     * when no PARRY effect was applied.
     */
    static int parry(LivingEntity p) {
        AbilitysProcedure.execute(p.m_9236_(), p.m_20185_(), p.m_20186_(), p.m_20189_(), p);
        MobEffectInstance e = p.m_21124_(CursedfateModMobEffects.PARRY.get());
        return e == null ? 0 : e.m_19557_();
    }

    @Test
    void damageBoostsPerTraitWithTraitPriority() {
        ServerPlayer p = spawn("dmg");
        PlayerVariables v = vars(p);
        // Rows are base, Perfect Body, Flesh Arms, Six Eyes and Sparks of Black; columns are
        // innate, melee and weapon. Entry [t][i] is set to 2t + i so every cell is distinct, and
        // the old values are saved for restoring.
        IntValue[][] b = {{BASE_INNATE_BONUS, BASE_MELEE_BONUS, BASE_WEAPON_BONUS},
                {PERFECT_BODY_INNATE_BONUS, PERFECT_BODY_MELEE_BONUS, PERFECT_BODY_WEAPON_BONUS},
                {FLESH_ARMS_INNATE_BONUS, FLESH_ARMS_MELEE_BONUS, FLESH_ARMS_WEAPON_BONUS},
                {SIX_EYES_INNATE_BONUS, SIX_EYES_MELEE_BONUS, SIX_EYES_WEAPON_BONUS},
                {SPARKS_OF_BLACK_INNATE_BONUS, SPARKS_OF_BLACK_MELEE_BONUS, SPARKS_OF_BLACK_WEAPON_BONUS}};
        String[] traits = {"PerfectBody", "FleshArms", "SixEyes", "BlessedByTheSparks"};
        int[][] old = new int[5][3];
        for (int t = 0; t < 5; t++) for (int i = 0; i < 3; i++) { old[t][i] = b[t][i].get(); b[t][i].set(2 * t + i); }
        v.InnateMastery = v.StrengthMastery = v.WeaponMastery = 10;
        v.Output = 72;
        v.ChantDamageBoost = 2;
        for (int t = 0; t < 5; t++) {
            // Round t turns on only traits with index k ≥ t − 1. So t = 0 has no trait, and each
            // later round has trait t plus all later traits. The bonus expected is always row t's,
            // so the first listed trait that is on takes priority.
            for (int k = 0; k < 4; k++) v.set(traits[k], t > 0 && k >= t - 1);
            DamageValuesRegisterProcedure.execute(Host.level(), p);
            // Example for t = 2 (Flesh Arms): innate is 2 × (10 + 4) = 28 and melee is 2 × (1 + 8
            // + 1 + 5) = 30, with ChantDamageBoost 2 doubling each sum. out is 9 with no trait and
            // 8 with one.
            double out = t == 0 ? 9 : 8, trait = t == 0 ? 0 : 1;
            assertEquals(2 * (10 + 0 + trait * (2 * t)), v.InnateDamageBoost, 1e-9, "trait " + t);
            assertEquals(2 * (1 + out + 1 + trait * (2 * t + 1)), v.MeleeDamageBoost, 1e-9, "trait " + t);
            assertEquals(2 * (1 + out + 2 + trait * (2 * t + 2) + 1 / 1.5), v.WeaponDamageBoost, 1e-9, "trait " + t);
        }
        // Under ABILITY_DAMAGE_INCREASE, with the t = 4 traits still on, innate is expected at 20
        // instead of 2 × (10 + 8) = 36.
        p.m_7292_(new MobEffectInstance(CursedfateModMobEffects.ABILITY_DAMAGE_INCREASE.get(), 100));
        DamageValuesRegisterProcedure.execute(Host.level(), p);
        assertEquals(20, v.InnateDamageBoost, 1e-9);
        for (int t = 0; t < 5; t++) for (int i = 0; i < 3; i++) b[t][i].set(old[t][i]);
    }

    @Test
    void cooldownsSixEyesReductionAndUnarmedParryOverrideConsumedOnce() {
        ServerPlayer p = spawn("cd");
        // In cooldown mode, 30 percent off 15 is 10.5, which is asserted as 11; in energy-cost
        // mode the full 15 stays.
        SIX_EYES_ENERGY_COST_MODE.set(false);
        SIX_EYES_COOLDOWN_REDUCTION_PERCENT.set(30);
        PlayerVariables v = vars(p);
        v.SixEyes = true;
        AbilityCooldownSetProcedure.execute(Host.level(), p, 15);
        assertEquals(11, v.AbilityCooldown1);
        SIX_EYES_ENERGY_COST_MODE.set(true);
        AbilityCooldownSetProcedure.execute(Host.level(), p, 15);
        assertEquals(15, v.AbilityCooldown1);
        SIX_EYES_ENERGY_COST_MODE.set(false);
        // An unarmed Flesh Arms parry (ability 24) sets the cooldown to 8. The next ordinary
        // cooldown of 15 gives 11 again, so the parry override is used only once.
        v.FleshArms = true;
        v.AbilityToCast = 24;
        parry(p);
        assertEquals(8, v.AbilityCooldown1);
        AbilityCooldownSetProcedure.execute(Host.level(), p, 15);
        assertEquals(11, v.AbilityCooldown1);
        v.SixEyes = false;
        // With an item in the main hand and Six Eyes off, the parry cooldown is 10.
        p.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42383_));
        p.m_21195_(CursedfateModMobEffects.PARRY.get());
        parry(p);
        assertEquals(10, v.AbilityCooldown1);
        SIX_EYES_COOLDOWN_REDUCTION_PERCENT.set(25);
    }

    @Test
    void unarmedFleshArmsParryIsHalvedAndShowsFistWhileItLasts() {
        // A player without Flesh Arms gets no PARRY effect from ability 24.
        ServerPlayer other = spawn("nofist");
        vars(other).AbilityToCast = 24;
        assertEquals(0, parry(other));
        ServerPlayer dev = Host.localPlayer();
        PlayerVariables v = vars(dev);
        Vec3 at = dev.m_20182_();
        // The local player is moved away for this test and put back at its saved position at the
        // end.
        dev.m_6034_(-5000, 64, -5000);
        v.FleshArms = true;
        v.AbilityToCast = 24;
        // The unarmed parry lasts 20, against 40 while holding an item. The fist icon still shows
        // after 19 ticks and is gone at tick 20.
        assertEquals(20, parry(dev));
        assertEquals("perfectbody_scale:textures/screens/fistparry.png", hudIcon());
        Host.tick(19);
        assertEquals("perfectbody_scale:textures/screens/fistparry.png", hudIcon());
        Host.tick(1);
        assertNull(hudIcon());
        dev.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42386_));
        assertEquals(40, parry(dev));
        assertEquals("cursedfate:textures/screens/parry.png", hudIcon());
        dev.m_21195_(CursedfateModMobEffects.PARRY.get());
        dev.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        v.FleshArms = false;
        v.AbilityToCast = 0;
        v.AbilityCooldown1 = 0;
        dev.m_6034_(at.f_82479_, at.f_82480_, at.f_82481_);
    }

    /**
     * Renders the HUD once and returns the texture of the first blit whose path contains "parry",
     * or null when there is none.
     */
    static String hudIcon() {
        GuiGraphics g = Host.client().renderHud();
        return g.blits().stream().map(b -> b.texture().toString()).filter(t -> t.contains("parry")).findFirst().orElse(null);
    }

    @Test
    void sixEyesRegenAndTickLiteralsAndServerOnlyCooldownTick() {
        ServerPlayer p = spawn("regen");
        // With 80 percent regen, CEMastery 6 and max 1000, one tick is expected to add 2 × (1 +
        // 10/10) = 4 energy. The server-side cooldown tick lowers 1 to 0.95.
        SIX_EYES_CE_REGEN_PERCENT.set(80);
        PlayerVariables v = vars(p);
        v.SixEyes = true;
        v.CEMastery = 6;
        v.CursedEnegryMax = 1000;
        StatTicksProcedure.execute(Host.level(), p);
        v.AbilityCooldown1 = 1;
        CooldownticksixeyesProcedure.execute(p);
        Host.tick(1);
        assertEquals(2 * (1 + 10 / 10.0), v.CursedEnegry, 1e-9);
        assertEquals(0.95, v.AbilityCooldown1, 1e-9);
        // On the client player, the same cooldown tick leaves the cooldown at 1.
        LivingEntity client = Host.client().f_91074_;
        PlayerVariables cv = vars(client);
        cv.SixEyes = true;
        cv.AbilityCooldown1 = 1;
        CooldownticksixeyesProcedure.execute(client);
        Host.tick(1);
        assertEquals(1, cv.AbilityCooldown1);
        cv.SixEyes = false;
    }

    @Test
    void sparksOfBlackGainsExtraFocusPerChant() {
        ServerPlayer p = spawn("chant");
        // With a 50 percent gain, one chant brings Focus to 1.5.
        SPARKS_OF_BLACK_FOCUS_GAIN_PERCENT.set(50);
        PlayerVariables v = vars(p);
        v.BlessedByTheSparks = true;
        ChantTextProcedure.execute(p);
        assertEquals(1.5, v.Focus, 1e-9);
    }
}
