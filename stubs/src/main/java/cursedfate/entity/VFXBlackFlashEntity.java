// Stand-in for cursedfate.entity.VFXBlackFlashEntity (cursedfate 1.20.1): the Black Flash marker, a living entity tagged with its caster's BlackFlashID.
package cursedfate.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class VFXBlackFlashEntity extends LivingEntity {
	public static final EntityType<VFXBlackFlashEntity> TYPE = new EntityType<>("cursedfate:vfx_black_flash", 0.6F, 1.8F);

	public VFXBlackFlashEntity(EntityType<VFXBlackFlashEntity> type, Level world) {
		super(type, world);
	}

	/** A marker for the caster whose persistent BlackFlashID is {@code blackFlashId}. */
	public VFXBlackFlashEntity(Level world, double blackFlashId) {
		this(TYPE, world);
		getPersistentData().m_128347_("BlackFlashID", blackFlashId);
	}
}
