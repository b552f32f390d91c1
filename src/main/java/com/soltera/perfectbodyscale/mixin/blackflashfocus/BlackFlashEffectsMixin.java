package com.soltera.perfectbodyscale.mixin.blackflashfocus;

import com.soltera.perfectbodyscale.FocusModeFlashCompat;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Replaces the Black Flash Focus Mode flash with our own when {@link FocusModeFlashCompat#performOurFlash} handles it.
 *
 * <p>Only applied when {@link BlackFlashFocusMixinPlugin} has detected the Black Flash Focus Mode mod at load time.
 */
@Pseudo
@Mixin(targets = "com.weakerthanman.blackflashfocus.BlackFlashEffects", remap = false)
public class BlackFlashEffectsMixin {

	/**
	 * The descriptor includes the trailing boolean parameter. If the target signature changes,
	 * this hook silently does not apply because require is 0.
	 */
	private static final String APPLY_DESC = "apply(Lnet/minecraft/server/level/ServerPlayer;"
			+ "Lnet/minecraft/world/entity/LivingEntity;DZ)V";

	@Inject(method = APPLY_DESC, at = @At("HEAD"), cancellable = true, require = 0)
	private static void perfectbodyscale$replaceWithOurFlash(ServerPlayer caster, LivingEntity target,
			double triggeringDamage, boolean special, CallbackInfo ci) {
		// The original flash is cancelled only when our flash reports that it handled the hit;
		// otherwise the mod's own effect still runs.
		if (FocusModeFlashCompat.performOurFlash(caster, target, triggeringDamage))
			ci.cancel();
	}
}
