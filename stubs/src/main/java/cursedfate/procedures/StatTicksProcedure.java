// Stand-in for cursedfate.procedures.StatTicksProcedure (cursedfate 1.20.1): queued cursed energy regeneration.
package cursedfate.procedures;

import cursedfate.CursedfateMod;
import cursedfate.network.CursedfateModVariables;
import cursedfate.network.CursedfateModVariables.PlayerVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class StatTicksProcedure {
	/** Next server tick: regenerates cursed energy; Six Eyes counts 5 extra mastery levels and regenerates 3x. */
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		CursedfateMod.queueServerWork(1, () -> {
			PlayerVariables pv = entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
			if (pv == null)
				return;
			double mastery = pv.CEMastery + (pv.SixEyes ? 5 : 0);
			long rate = pv.SixEyes ? 3L : 1L;
			pv.CursedEnegry = Math.min(pv.CursedEnegryMax, pv.CursedEnegry + rate * (1 + mastery / 10.0));
			pv.syncPlayerVariables(entity);
		});
	}
}
