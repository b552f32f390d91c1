/*
 * Hooks the start of the trait-text procedure and, for an entity whose player-variables capability
 * flags Six Eyes, Perfect Body or Flesh Arms, returns a fixed colour-coded description instead of
 * the procedure's own text. The Six Eyes sentence ends differently depending on the client-side
 * Six Eyes energy-cost mode. In any other case the hook returns without setting a value, so the
 * original procedure runs as normal.
 */
package com.soltera.perfectbodyscale.mixin;

import com.soltera.perfectbodyscale.client.SixEyesModeClientState;

import cursedfate.network.CursedfateModVariables;
import cursedfate.procedures.ReturnTraitTextProcedure;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ReturnTraitTextProcedure.class, remap = false)
public class ReturnTraitTextProcedureMixin {
	@Inject(method = "execute", at = @At("HEAD"), cancellable = true, require = 0)
	private static void perfectbodyscale$overrideTraitText(Entity entity, CallbackInfoReturnable<String> cir) {
		// Returning without calling setReturnValue leaves the original execute to produce the
		// text.
		if (entity == null)
			return;
		CursedfateModVariables.PlayerVariables pv = entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
		if (pv == null)
			return;
		// The flags are checked in this order, so an entity with several of them gets only the Six
		// Eyes text, then Perfect Body, then Flesh Arms.
		if (pv.SixEyes) {
			String tail = SixEyesModeClientState.isEnergyCostMode() ? "improves energy efficiency." : "reduced cooldowns.";
			cir.setReturnValue("\u00A7bSix Eyes\u00A7r: Allows the user to generate \u00A71Cursed Energy\u00A7r faster and " + tail);
			return;
		}
		if (pv.PerfectBody) {
			cir.setReturnValue("\u00A74Perfect Body\u00A7r: Grants the user a perfect body for battle that is larger and automatically completes chants. It also provides extra health, energy, and damage.");
			return;
		}
		if (pv.FleshArms) {
			cir.setReturnValue("\u00A7cFlesh Arms\u00A7r: Turns the user's arms into weapons of their own that do increased damage, allow unarmed parries, and grant defense.");
		}
	}
}
