// Stand-in for com.cursedfateaddon.auras.LimitlessFxCompat (cursedfate auras addon, 1.20.1): the aura colour of an entity.
package com.cursedfateaddon.auras;

import net.minecraft.world.entity.Entity;

public class LimitlessFxCompat {
	/** Default cursed energy blue. */
	public static final int DEFAULT_COLOR = 0x3C8CFF;

	/** The entity's chosen aura colour (persistent int "AuraColor", RGB), else the default. */
	public static int resolveColor(Entity entity) {
		return entity.getPersistentData().m_128441_("AuraColor") ? entity.getPersistentData().m_128451_("AuraColor") & 0xFFFFFF : DEFAULT_COLOR;
	}
}
