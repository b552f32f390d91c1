// Stand-in for net.minecraft.network.chat.Component (Minecraft 1.20.1): chat text (literal, with siblings).
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;
import java.util.List;

public interface Component extends Message {
    /** getString: this text and its siblings, plain */
    @Override String getString();
    /** getSiblings */
    List<Component> m_7360_();
    /** copy */
    MutableComponent m_6881_();

    /** literal */
    static MutableComponent m_237113_(String text) { return new MutableComponent(text); }
    /** empty */
    static MutableComponent m_237119_() { return m_237113_(""); }
}
