/*
 * Adjusts the weapon-abilities procedure in three places. At the start of execute it lets
 * FleshArmsParryCompat stash a cooldown override for the entity. Wherever execute uses the int
 * literal 40, it tells a server player's client whether this is an unarmed Flesh Arms parry and
 * halves the value in that case. Each matching hurt call in execute and in the listed lambdas is
 * wrapped so that AbilityLootingContext is marked while the damage is applied.
 */
package com.soltera.perfectbodyscale.mixin;

import com.soltera.perfectbodyscale.AbilityLootingContext;
import com.soltera.perfectbodyscale.FleshArmsParryCompat;
import com.soltera.perfectbodyscale.network.PerfectBodyScaleNetwork;
import com.soltera.perfectbodyscale.network.SetFistParryActivePacket;

import cursedfate.procedures.WeaponAbilitiesProcedure;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.network.PacketDistributor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Halves the {@code 40} literal in {@code WeaponAbilitiesProcedure.execute} when the parry is an unarmed Flesh Arms parry;
 * other parries keep the full value.
 */
@Mixin(value = WeaponAbilitiesProcedure.class, remap = false)
public class WeaponAbilitiesProcedureMixin {

	/**
	 * Lets {@link FleshArmsParryCompat} stash its unarmed parry cooldown override before the procedure runs.
	 */
	@Inject(method = "execute", at = @At("HEAD"), require = 0)
	private static void perfectbodyscale$stashUnarmedParryCooldownOverride(LevelAccessor world, double x, double y,
			double z, Entity entity, CallbackInfo ci) {
		// A null entity skips the stash, and the procedure then runs without an override.
		if (entity != null)
			FleshArmsParryCompat.stashUnarmedParryCooldownOverride(entity);
	}

	@ModifyConstant(method = "execute", constant = @Constant(intValue = 40), require = 0)
	private static int perfectbodyscale$halveUnarmedFleshArmsParryDuration(int original, LevelAccessor world, double x,
			double y, double z, Entity entity) {
		// This runs at every 40 literal reached in execute, so a packet goes out each time one is
		// used, not once per call.
		boolean unarmed = FleshArmsParryCompat.isUnarmedFleshArmsParry(entity);
		if (entity instanceof ServerPlayer serverPlayer) {
			PerfectBodyScaleNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> serverPlayer),
					new SetFistParryActivePacket(unarmed));
		}
		// Integer division, so 40 becomes 20 for an unarmed parry; other parries keep 40.
		return unarmed ? (original / 2) : original;
	}

	/**
	 * Marks damage dealt by weapon abilities in {@link AbilityLootingContext} for the duration of the hurt call.
	 */
	@Redirect(
			method = {
					"execute",
					"lambda$execute$18",
					"lambda$execute$19",
					"lambda$execute$20",
					"lambda$execute$27"
			},
			at = @At(
					value = "INVOKE",
					target = "Lnet/minecraft/world/entity/Entity;m_6469_(Lnet/minecraft/world/damagesource/DamageSource;F)Z"),
			require = 0)
	private static boolean perfectbodyscale$markWeaponAbilityHurt(Entity target, DamageSource source, float amount) {
		// Push comes before the hurt call and pop sits in finally, so the context stays balanced
		// even if hurt throws. The hurt result is passed back unchanged.
		AbilityLootingContext.push();
		try {
			return target.m_6469_(source, amount);
		} finally {
			AbilityLootingContext.pop();
		}
	}
}
