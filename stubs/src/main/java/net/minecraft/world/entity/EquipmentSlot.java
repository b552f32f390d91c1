// Stand-in for net.minecraft.world.entity.EquipmentSlot (Minecraft 1.20.1): hand and armor slots.
package net.minecraft.world.entity;

/**
 * No OFFHAND slot, unlike vanilla.
 */
public enum EquipmentSlot { MAINHAND, FEET, LEGS, CHEST, HEAD }
