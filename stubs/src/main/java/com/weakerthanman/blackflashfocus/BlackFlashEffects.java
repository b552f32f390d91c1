// Stand-in for com.weakerthanman.blackflashfocus.BlackFlashEffects (Black Flash Focus Mode, 1.20.1): the mod's own Black Flash strike.
package com.weakerthanman.blackflashfocus;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

public class BlackFlashEffects {
	private static boolean applying;

	static boolean isApplying() {
		return applying;
	}

	public static void apply(ServerPlayer caster, LivingEntity target, double triggeringDamage) {
		apply(caster, target, triggeringDamage, false);
	}

	/** Counts the flash on the caster (FocusModeFlashes) and strikes the target through its i-frames for half the hit (the full hit when special). */
	public static void apply(ServerPlayer caster, LivingEntity target, double triggeringDamage, boolean special) {
		CompoundTag data = caster.getPersistentData();
		data.m_128405_("FocusModeFlashes", data.m_128451_("FocusModeFlashes") + 1);
		if (applying)
			return;
		applying = true;
		try {
			target.f_19802_ = 0;
			target.m_6469_(caster.m_269291_().m_269075_(caster), (float) (triggeringDamage * (special ? 1.0 : 0.5)));
		} finally {
			applying = false;
		}
	}
}
