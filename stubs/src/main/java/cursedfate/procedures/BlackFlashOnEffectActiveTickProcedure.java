// Stand-in for cursedfate.procedures.BlackFlashOnEffectActiveTickProcedure (cursedfate 1.20.1): sparks at the Black Flash markers near a flashing entity.
package cursedfate.procedures;

import cursedfate.entity.VFXBlackFlashEntity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class BlackFlashOnEffectActiveTickProcedure {
	/** One spark above each marker within 10 blocks of (x, y, z). */
	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (!(world instanceof Level level))
			return;
		Vec3 center = new Vec3(x, y, z);
		for (Entity marker : level.m_6249_(null, new AABB(center, center).m_82400_(10.0), VFXBlackFlashEntity.class::isInstance))
			world.m_7106_(ParticleTypes.f_123797_, marker.m_20185_(), marker.m_20186_() + 1, marker.m_20189_(), 0, 0.1, 0);
	}
}
