// Stand-in for cursedfate.procedures.ReturnTraitTextProcedure (cursedfate 1.20.1): the trait description shown in the stats screen.
package cursedfate.procedures;

import cursedfate.network.CursedfateModVariables;
import cursedfate.network.CursedfateModVariables.PlayerVariables;

import net.minecraft.world.entity.Entity;

public class ReturnTraitTextProcedure {
	public static String execute(Entity entity) {
		if (entity == null)
			return "";
		PlayerVariables pv = entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
		if (pv == null)
			return "";
		if (pv.SixEyes)
			return "\u00A7bSix Eyes\u00A7r: Allows the user to generate \u00A71Cursed Energy\u00A7r faster and reduces cooldowns.";
		if (pv.PerfectBody)
			return "\u00A74Perfect Body\u00A7r: Grants the user a perfect body for battle.";
		if (pv.FleshArms)
			return "\u00A7cFlesh Arms\u00A7r: Turns the user's arms into weapons of their own.";
		if (pv.BlessedByTheSparks)
			return "\u00A78Blessed by the Sparks of Black\u00A7r: Black Flashes come easier to the user.";
		return "No Trait";
	}
}
