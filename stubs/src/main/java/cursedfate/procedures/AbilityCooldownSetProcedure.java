// Stand-in for cursedfate.procedures.AbilityCooldownSetProcedure (cursedfate 1.20.1): puts the held ability slot on cooldown.
package cursedfate.procedures;

import cursedfate.network.CursedfateModVariables;
import cursedfate.network.CursedfateModVariables.PlayerVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class AbilityCooldownSetProcedure {
	public static void execute(LevelAccessor world, Entity entity, double cooldown) {
		if (entity == null)
			return;
		PlayerVariables pv = entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
		if (pv == null)
			return;
		int slot = (int) Math.max(1, Math.min(22, pv.AbilityNumHeld));
		pv.set("AbilityCooldown" + slot, cooldown);
		pv.syncPlayerVariables(entity);
	}
}
