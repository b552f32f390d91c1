// Stand-in for net.minecraft.client.gui.GuiGraphics (Minecraft 1.20.1): records every text, blit and fill drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    public record Text(String text, int x, int y, int color) {
    }

    public record Blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
            int uWidth, int vHeight, int textureWidth, int textureHeight) {
    }

    public record Fill(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
    }

    /** Everything drawn, in order (Text, Blit and Fill records). */
    public final List<Record> drawn = new ArrayList<>();

    public List<Text> texts() {
        return drawn.stream().filter(Text.class::isInstance).map(Text.class::cast).toList();
    }

    public List<Blit> blits() {
        return drawn.stream().filter(Blit.class::isInstance).map(Blit.class::cast).toList();
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        m_280411_(texture, x, y, width, height, u, v, width, height, textureWidth, textureHeight);
    }

    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v,
            int uWidth, int vHeight, int textureWidth, int textureHeight) {
        drawn.add(new Blit(texture, x, y, width, height, u, v, uWidth, vHeight, textureWidth, textureHeight));
    }

    /**
     * Only records the text and returns x plus its width. The game's drawString draws with a
     * shadow by default and returns one pixel further, and it returns 0 for null text, which
     * throws here.
     */
    public int m_280488_(Font font, String text, int x, int y, int color) {
        drawn.add(new Text(text, x, y, color));
        return x + font.m_92895_(text);
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        m_280488_(font, text, x - font.m_92895_(text) / 2, y, color);
    }

    public void m_280653_(Font font, Component text, int x, int y, int color) {
        m_280137_(font, text.getString(), x, y, color);
    }

    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        drawn.add(new Fill(x1, y1, x2, y2, colorFrom, colorTo));
    }
}
