// Stand-in for cursedfate.procedures.ToggleAbilityProcedure (cursedfate 1.20.1): toggles an ability in the held slot.
package cursedfate.procedures;

import cursedfate.network.CursedfateModVariables;
import cursedfate.network.CursedfateModVariables.PlayerVariables;

import net.minecraft.world.entity.Entity;

public class ToggleAbilityProcedure {
	/** Flips toggledability<slot> of the held slot; the slot carries the ability id while on, 0 when off. Ability 13 is Divergent Fist. */
	public static void execute(Entity entity, double ability) {
		if (entity == null)
			return;
		PlayerVariables pv = entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
		if (pv == null)
			return;
		int slot = (int) Math.max(1, Math.min(22, pv.AbilityNumHeld));
		boolean on = !(Boolean) pv.get("toggledability" + slot);
		pv.set("toggledability" + slot, on);
		pv.set("AbilityToggleNum" + slot, on ? ability : 0.0);
		if (ability == 13)
			pv.DivergenFist = on;
		pv.syncPlayerVariables(entity);
	}
}
