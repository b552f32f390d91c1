// Stand-in for net.minecraft.network.chat.MutableComponent (Minecraft 1.20.1): a literal component.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
    private final String text;

    MutableComponent(String text) { this.text = text; }

    @Override public String getString() { return text; }

    @Override public boolean equals(Object o) { return o instanceof MutableComponent m && m.text.equals(text); }
    @Override public int hashCode() { return text.hashCode(); }
    /**
     * The game's prints literal{text} instead.
     */
    @Override public String toString() { return text; }
}
