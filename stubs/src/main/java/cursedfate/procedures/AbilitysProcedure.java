// Stand-in for cursedfate.procedures.AbilitysProcedure (cursedfate 1.20.1): casts the selected ability; weapon abilities need a weapon.
package cursedfate.procedures;

import cursedfate.network.CursedfateModVariables;
import cursedfate.network.CursedfateModVariables.PlayerVariables;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.LevelAccessor;

public class AbilitysProcedure {
	public static final TagKey<Item> WEAPONS = ItemTags.create(new ResourceLocation("cursedfate", "weapons"));

	/** Ability 13 toggles Divergent Fist; abilities 24 and up are weapon abilities, cast only with a cursedfate:weapons item in the main hand. */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity) {
		if (!(entity instanceof LivingEntity living))
			return;
		PlayerVariables pv = entity.getCapability(CursedfateModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
		if (pv == null)
			return;
		if (pv.AbilityToCast == 13)
			ToggleAbilityProcedure.execute(entity, 13);
		else if (pv.AbilityToCast >= 24 && living.m_21205_().m_204117_(WEAPONS))
			WeaponAbilitiesProcedure.execute(world, x, y, z, entity);
	}
}
