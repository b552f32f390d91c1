// Stand-in for net.minecraft.network.chat.Component (Minecraft 1.20.1): chat text (literal).
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

public interface Component extends Message {
    /** getString: the text, plain */
    @Override String getString();

    /** literal */
    static MutableComponent m_237113_(String text) { return new MutableComponent(text); }
    /** empty */
    static MutableComponent m_237119_() { return m_237113_(""); }
}
