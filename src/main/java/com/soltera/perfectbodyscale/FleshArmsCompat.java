package com.soltera.perfectbodyscale;

import com.soltera.perfectbodyscale.config.TraitsConfig;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

// Attribute modifiers applied while Flesh Arms is active: a configured armor bonus
// and a configured minimum attack damage.
public final class FleshArmsCompat {
	private static final UUID ARMOR_MODIFIER_ID = UUID.fromString("8f6f9c1e-3a4e-4d3c-9b1e-1f6c9a2d5b7e");
	private static final String ARMOR_MODIFIER_NAME = "perfectbody_scale_flesh_arms_armor";
	private static final UUID MIN_ATTACK_DAMAGE_MODIFIER_ID = UUID.fromString("2c5e0e5a-6b1a-4f0e-9d3d-7a5f0c1e9b4a");
	private static final String MIN_ATTACK_DAMAGE_MODIFIER_NAME = "perfectbody_scale_flesh_arms_min_attack_damage";

	private FleshArmsCompat() {
	}

	public static void updateArmorBonus(Player player, boolean fleshArms) {
		AttributeInstance armor = player.m_21051_(Attributes.f_22284_);
		if (armor == null) {
			return;
		}
		AttributeModifier existing = armor.m_22111_(ARMOR_MODIFIER_ID);
		if (fleshArms) {
			double bonus = TraitsConfig.FLESH_ARMS_ARMOR_BONUS.get();
			// Unchanged bonus keeps the existing modifier; re-adding one with the same UUID
			// without removing it first would not be allowed.
			if (existing != null && existing.m_22218_() == bonus) {
				return;
			}
			if (existing != null) {
				armor.m_22120_(ARMOR_MODIFIER_ID);
			}
			// A bonus of zero or less leaves no modifier, after any old one was removed.
			if (bonus > 0) {
				armor.m_22118_(new AttributeModifier(ARMOR_MODIFIER_ID, ARMOR_MODIFIER_NAME, bonus,
						AttributeModifier.Operation.ADDITION));
			}
		} else if (existing != null) {
			// Turning Flesh Arms off removes only this class's modifier, identified by its fixed
			// UUID.
			armor.m_22120_(ARMOR_MODIFIER_ID);
		}
	}

	// While Flesh Arms is active, lifts attack damage to at least
	// FLESH_ARMS_MIN_ATTACK_DAMAGE.
	public static void updateMinimumAttackDamage(Player player, boolean fleshArms) {
		AttributeInstance attackDamage = player.m_21051_(Attributes.f_22281_);
		if (attackDamage == null) {
			return;
		}
		// Always strip the floor's own previous modifier first, so the delta is
		// re-derived against the current value and never stacks or goes stale.
		if (attackDamage.m_22111_(MIN_ATTACK_DAMAGE_MODIFIER_ID) != null) {
			attackDamage.m_22120_(MIN_ATTACK_DAMAGE_MODIFIER_ID);
		}
		if (!fleshArms) {
			return;
		}
		int floor = TraitsConfig.FLESH_ARMS_MIN_ATTACK_DAMAGE.get();
		if (floor <= 0) {
			return;
		}
		// No modifier when the current value already meets the floor.
		double vanilla = attackDamage.m_22135_();
		// Example: floor 7 with a current value of 3 adds 4; a current value of 8 adds nothing.
		double delta = floor - vanilla;
		if (delta > 0) {
			attackDamage.m_22118_(new AttributeModifier(MIN_ATTACK_DAMAGE_MODIFIER_ID,
					MIN_ATTACK_DAMAGE_MODIFIER_NAME, delta, AttributeModifier.Operation.ADDITION));
		}
	}
}
