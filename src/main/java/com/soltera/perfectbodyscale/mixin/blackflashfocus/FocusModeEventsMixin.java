package com.soltera.perfectbodyscale.mixin.blackflashfocus;

import com.soltera.perfectbodyscale.FocusModeFlashCompat;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingDamageEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hooks the Black Flash Focus Mode damage handler so that the black flash it triggers goes through
 * {@link FocusModeFlashCompat}.
 */
@Pseudo
@Mixin(targets = "com.weakerthanman.blackflashfocus.FocusModeEvents", remap = false)
public class FocusModeEventsMixin {

	private static final String ON_LIVING_DAMAGE_DESC = "onLivingDamage(" + "Lnet/minecraftforge/event/entity/living/LivingDamageEvent;)V";
	/**
	 * This descriptor has no boolean parameter, unlike the one in BlackFlashEffectsMixin, so the
	 * two hooks match different apply overloads.
	 */
	private static final String APPLY_TARGET = "Lcom/weakerthanman/blackflashfocus/BlackFlashEffects;apply(Lnet/minecraft/server/level/ServerPlayer;"
			+ "Lnet/minecraft/world/entity/LivingEntity;D)V";

	/**
	 * Replaces the call to {@code BlackFlashEffects.apply} with {@link FocusModeFlashCompat#amplifyFlash}; the
	 * triggering damage passed to the original call is not used.
	 */
	@Redirect(
		method = ON_LIVING_DAMAGE_DESC,
		at = @At(
			value = "INVOKE",
			target = APPLY_TARGET),
		require = 0)
	private void perfectbodyscale$amplifyTriggeringHit(ServerPlayer caster, LivingEntity victim, double triggeringDamage,
			LivingDamageEvent event) {
		// The event is passed instead of the damage value, so the amplified flash works from the
		// live damage event.
		FocusModeFlashCompat.amplifyFlash(caster, victim, event);
	}

	/**
	 * Records the damage event being handled at the start of {@code onLivingDamage}.
	 */
	@Inject(method = ON_LIVING_DAMAGE_DESC, at = @At("HEAD"), require = 0)
	private void perfectbodyscale$enterDamageEvent(LivingDamageEvent event, CallbackInfo ci) {
		// Enter at HEAD and exit at RETURN bracket the handler. A throw inside onLivingDamage
		// skips the exit, so the recorded event can stay set.
		FocusModeFlashCompat.enterDamageEvent(event);
	}


	/**
	 * Clears what {@link #perfectbodyscale$enterDamageEvent} recorded when {@code onLivingDamage} returns.
	 */
	@Inject(method = ON_LIVING_DAMAGE_DESC, at = @At("RETURN"), require = 0)
	private void perfectbodyscale$exitDamageEvent(LivingDamageEvent event, CallbackInfo ci) {
		FocusModeFlashCompat.exitDamageEvent();
	}

}
