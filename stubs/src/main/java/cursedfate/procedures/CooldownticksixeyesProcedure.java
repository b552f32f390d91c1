// Stand-in for cursedfate.procedures.CooldownticksixeyesProcedure (cursedfate 1.20.1): Six Eyes ticks ability cooldowns down faster.
package cursedfate.procedures;

import cursedfate.CursedfateMod;
import cursedfate.network.CursedfateModVariables;
import cursedfate.network.CursedfateModVariables.PlayerVariables;

import net.minecraft.world.entity.Entity;

public class CooldownticksixeyesProcedure {
	/** Next server tick: every slot cooldown (seconds) of a Six Eyes user drops by one tick at 15 ticks per second. */
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		CursedfateMod.queueServerWork(1, () -> {
			PlayerVariables pv = entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
			if (pv == null || !pv.SixEyes)
				return;
			double ticksPerSecond = 15.0;
			for (int slot = 1; slot <= 22; slot++) {
				double cooldown = (Double) pv.get("AbilityCooldown" + slot);
				if (cooldown > 0)
					pv.set("AbilityCooldown" + slot, Math.max(0, cooldown - 1 / ticksPerSecond));
			}
			pv.syncPlayerVariables(entity);
		});
	}
}
