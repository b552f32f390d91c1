/*
 * Adds methods to the black flash VFX entity class: five return false for any input, and the one
 * taking a distance returns true only below 16384.
 */
package com.soltera.perfectbodyscale.mixin;

import cursedfate.entity.VFXBlackFlashEntity;

import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = VFXBlackFlashEntity.class, remap = false)
public abstract class VFXBlackFlashEntityMixin {

	public boolean m_6087_() {
		return false;
	}

	public boolean m_271807_() {
		return false;
	}

	public boolean m_6097_() {
		return false;
	}

	public boolean m_5829_() {
		return false;
	}

	public boolean m_7337_(Entity entity) {
		return false;
	}

	public boolean m_6783_(double distance) {
		return distance < 16384.0D;
	}
}
