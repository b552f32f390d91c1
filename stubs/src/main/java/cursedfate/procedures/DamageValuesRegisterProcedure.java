// Stand-in for cursedfate.procedures.DamageValuesRegisterProcedure (cursedfate 1.20.1): computes a player's damage boosts.
package cursedfate.procedures;

import cursedfate.network.CursedfateModVariables;
import cursedfate.network.CursedfateModVariables.PlayerVariables;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.LevelAccessor;

public class DamageValuesRegisterProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		PlayerVariables pv = entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
		if (pv == null)
			return;
		double attack = entity instanceof LivingEntity living ? living.m_21133_(Attributes.f_22281_) : 0;
		double mult = pv.ChantDamageBoost * CursedfateModVariables.MapVariables.get(world).DamageMultiplier;
		pv.InnateDamageBoost = (pv.InnateMastery / 10.0 + pv.Output / 8.0) * mult;
		pv.MeleeDamageBoost = (pv.StrengthMastery / 10.0 + pv.Output / 8.0) * mult;
		pv.WeaponDamageBoost = (pv.WeaponMastery / 10.0 + pv.Output / 8.0 + attack / 1.5) * mult;
		pv.syncPlayerVariables(entity);
	}
}
