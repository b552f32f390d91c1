package com.soltera.perfectbodyscale;

import cursedfate.network.CursedfateModVariables;

import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;

// Detects an unarmed Flesh Arms parry and stashes that result per thread so a later
// call can consume it.
public final class FleshArmsParryCompat {
	/**
	 * Per thread, so a stash made on one thread is only consumed by a call on that same thread.
	 */
	private static final ThreadLocal<Boolean> STASHED_UNARMED_PARRY_COOLDOWN = new ThreadLocal<>();

	private FleshArmsParryCompat() {
	}

	public static void stashUnarmedParryCooldownOverride(Entity entity) {
		STASHED_UNARMED_PARRY_COOLDOWN.set(isUnarmedFleshArmsParry(entity));
	}

	public static boolean consumeUnarmedParryCooldownOverride() {
		Boolean stashed = STASHED_UNARMED_PARRY_COOLDOWN.get();
		// Removed on read, so each stash is consumed at most once and a consume without a stash
		// returns false.
		STASHED_UNARMED_PARRY_COOLDOWN.remove();
		if (stashed == null) {
			return false;
		}
		return stashed.booleanValue();
	}

	// True when a Flesh Arms user casting ability 24 holds no parry-eligible weapon.
	public static boolean isUnarmedFleshArmsParry(Entity entity) {
		if (!(entity instanceof LivingEntity living)) {
			return false;
		}
		CursedfateModVariables.PlayerVariables pv = entity
				.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
		// Entities without the capability, without Flesh Arms, or not casting ability 24 never
		// count as an unarmed parry.
		if (pv == null || !pv.FleshArms || pv.AbilityToCast != 24) {
			return false;
		}
		// Checks only the main-hand item; anything not a sword or axe counts as unarmed, including
		// an empty hand.
		return !isParryEligibleWeapon(living.m_21205_());
	}

	// Swords and axes, by item tag or by item class.
	public static boolean isParryEligibleWeapon(ItemStack heldItem) {
		Item item = heldItem.m_41720_();
		return heldItem.m_204117_(ItemTags.f_271388_) || heldItem.m_204117_(ItemTags.f_271207_)
				|| item instanceof AxeItem || item instanceof SwordItem;
	}
}
