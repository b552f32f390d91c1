// Stand-in for net.minecraft.world.item.DyeableLeatherItem (Minecraft 1.20.1): colour in the stack's display.color tag.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

public interface DyeableLeatherItem {
    int DEFAULT_LEATHER_COLOR = 10511680;

    /** getColor */
    default int m_41121_(ItemStack stack) {
        CompoundTag display = stack.m_41737_("display");
        return display != null && display.m_128425_("color", Tag.TAG_ANY_NUMERIC) ? display.m_128451_("color") : DEFAULT_LEATHER_COLOR;
    }

    /** setColor */
    default void m_41115_(ItemStack stack, int color) { stack.m_41698_("display").m_128405_("color", color); }
}
