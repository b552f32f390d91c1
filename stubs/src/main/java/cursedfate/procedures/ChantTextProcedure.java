// Stand-in for cursedfate.procedures.ChantTextProcedure (cursedfate 1.20.1): a spoken chant builds Focus.
package cursedfate.procedures;

import cursedfate.network.CursedfateModVariables;

import net.minecraft.world.entity.Entity;

public class ChantTextProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(pv -> {
			pv.Focus += 1;
			pv.syncPlayerVariables(entity);
		});
	}
}
