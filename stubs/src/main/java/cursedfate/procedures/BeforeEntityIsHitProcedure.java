// Stand-in for cursedfate.procedures.BeforeEntityIsHitProcedure (cursedfate 1.20.1): a hit through a Black Flash marker.
package cursedfate.procedures;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class BeforeEntityIsHitProcedure {
	/** Marks the marker as struck: BlackFlashHit, the damage and the striker's UUID go into its persistent data. */
	public static void execute(LevelAccessor world, double x, double y, double z, DamageSource damagesource, Entity entity,
			Entity immediatesourceentity, Entity sourceentity, double amount) {
		if (entity == null || sourceentity == null)
			return;
		CompoundTag data = entity.getPersistentData();
		data.m_128379_("BlackFlashHit", true);
		data.m_128347_("BlackFlashDamage", amount);
		data.m_128359_("BlackFlashStriker", sourceentity.m_20149_());
	}
}
