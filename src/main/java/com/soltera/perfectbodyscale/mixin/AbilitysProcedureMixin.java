package com.soltera.perfectbodyscale.mixin;

import cursedfate.network.CursedfateModVariables;
import cursedfate.procedures.AbilitysProcedure;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = AbilitysProcedure.class, remap = false)
public class AbilitysProcedureMixin {

    /**
     * Allow FleshArms to attempt parry without requiring a weapon.
     * When parry (ability 24) is activated and FleshArms is enabled,
     * bypass the weapon check by returning true.
     */
    @Redirect(
        method = "execute",
        at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/world/item/ItemStack;m_204117_(Lnet/minecraft/tags/TagKey;)Z",
            ordinal = 0
        ),
        require = 0
    )
    private static boolean perfectbodyscale$allowFleshArmsParryWithoutWeapon(
            ItemStack heldItem, TagKey<Item> tag, LevelAccessor world,
            double x, double y, double z, Entity entity) {

        // A held item that carries the tag passes exactly as the original check would.
        if (heldItem.m_204117_(tag)) {
            return true;
        }

        // FleshArms can attempt parry without a weapon (ability 24).
        CursedfateModVariables.PlayerVariables pv =
            entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);

        // Only ability 24 gets the weaponless pass; every other ability still needs the tagged
        // item.
        return pv != null && pv.FleshArms && pv.AbilityToCast == 24.0;
    }
}
