// Stand-in for net.minecraft.client.gui.Font (Minecraft 1.20.1): text widths by the default font's glyph advances.
package net.minecraft.client.gui;

public class Font {
    /**
     * Section-sign formatting codes add width here; the game's font skips them.
     */
    public int m_92895_(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) width += advance(text.charAt(i));
        return width;
    }

    private static int advance(char c) {
        if ("!',.:;i|".indexOf(c) >= 0) return 2;
        if ("`l".indexOf(c) >= 0) return 3;
        if (" I[]t".indexOf(c) >= 0) return 4;
        if ("\"()*<>fk{}".indexOf(c) >= 0) return 5;
        if (c == '@' || c == '~') return 7;
        return 6;
    }
}
