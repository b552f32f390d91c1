/*
 * Checks that a kill's looting level, read from the zombie's deathLootingLevel, keeps the sword's
 * level 3 only for weapon abilities and plain player attacks, and is 0 for other cursedfate damage
 * types. The second test posts a LootingLevelEvent by hand to show that AbilityLootingContext
 * works as a nesting counter. While any push is unmatched, the event is left alone. Surplus pops
 * do not build up a negative depth.
 */
package com.soltera.perfectbodyscale;

import static com.soltera.perfectbodyscale.CursedfatePlayers.*;
import static org.junit.jupiter.api.Assertions.*;

import cursedfate.network.CursedfateModVariables.PlayerVariables;
import cursedfate.procedures.WeaponAbilitiesProcedure;

import host.Host;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LootingLevelEvent;
import org.junit.jupiter.api.Test;

/** Job 26: looting on kills by cursedfate damage, weapon abilities and other damage. */
class AbilityLootingTest {

    /**
     * Builds a DamageSource of the cursedfate damage type with the given path. The same entity is
     * passed as both direct and causing entity, so the player counts as the killer.
     */
    static DamageSource cursedfate(String type, Entity by) {
        return Host.level().m_269111_().source(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("cursedfate", type)), by, by);
    }

    /**
     * Spawns a zombie one block along +x from the given entity in the shared host level.
     */
    static Zombie zombie(Entity near) {
        Zombie z = new Zombie(Host.level());
        z.m_6034_(near.m_20185_() + 1, near.m_20186_(), near.m_20189_());
        Host.level().m_7967_(z);
        return z;
    }

    @Test
    void lootingZeroedForCursedfateDamageUnlessWeaponAbility() {
        ServerPlayer p = spawn("loot");
        ItemStack sword = new ItemStack(Items.f_42388_);
        sword.m_41663_(Enchantments.f_44982_, 3);
        p.m_8061_(EquipmentSlot.MAINHAND, sword);
        PlayerVariables v = vars(p);
        v.WeaponDamageBoost = 100;
        // Abilities 25 to 27 each run through WeaponAbilitiesProcedure against a fresh zombie,
        // with WeaponDamageBoost at 100. Ten ticks give the ability time to land before the
        // zombie's looting level is read.
        for (int ability = 25; ability <= 27; ability++) {
            Zombie z = zombie(p);
            v.AbilityToCast = ability;
            WeaponAbilitiesProcedure.execute(Host.level(), p.m_20185_(), p.m_20186_(), p.m_20189_(), p);
            Host.tick(10);
            assertEquals(3, z.deathLootingLevel, "ability " + ability);
        }
        // Same player and sword, but 100 damage dealt directly: both cursedfate types drop looting
        // to 0, while the player's own attack source keeps 3.
        Zombie normal = zombie(p), innate = zombie(p), melee = zombie(p);
        normal.m_6469_(cursedfate("normal_damage", p), 100);
        innate.m_6469_(cursedfate("innate", p), 100);
        melee.m_6469_(Host.level().m_269111_().m_269075_(p), 100);
        assertEquals(0, normal.deathLootingLevel);
        assertEquals(0, innate.deathLootingLevel);
        assertEquals(3, melee.deathLootingLevel);
    }

    @Test
    void lootingGuardNestsAndNeverGoesBelowZero() {
        ServerPlayer p = spawn("guard");
        LootingLevelEvent e = new LootingLevelEvent(zombie(p), cursedfate("normal_damage", p), 2);
        // Two pushes and one pop leave depth 1, so the event keeps its looting of 2.
        AbilityLootingContext.push();
        AbilityLootingContext.push();
        AbilityLootingContext.pop();
        MinecraftForge.EVENT_BUS.post(e);
        assertEquals(2, e.getLootingLevel());
        // Popping twice from depth 1 must not push the counter below zero. A single later push
        // still guards the event, and only after its pop is the event zeroed.
        AbilityLootingContext.pop();
        AbilityLootingContext.pop();
        AbilityLootingContext.push();
        MinecraftForge.EVENT_BUS.post(e);
        assertEquals(2, e.getLootingLevel());
        AbilityLootingContext.pop();
        MinecraftForge.EVENT_BUS.post(e);
        assertEquals(0, e.getLootingLevel());
    }
}
