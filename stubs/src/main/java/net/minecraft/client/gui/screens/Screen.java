// Stand-in for net.minecraft.client.gui.screens.Screen (Minecraft 1.20.1): a titled screen holding widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;
    private final List<AbstractWidget> f_96540_ = new ArrayList<>();
    private final List<AbstractWidget> f_169369_ = new ArrayList<>();
    protected Minecraft f_96541_;
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;
    private boolean f_96546_;

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    public Component m_96636_() {
        return f_96539_;
    }

    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        if (!f_96546_) m_7856_();
        else m_232761_();
        f_96546_ = true;
    }

    protected void m_7856_() {
    }

    protected void m_232761_() {
        m_169413_();
        m_7856_();
    }

    protected void m_169413_() {
        f_96540_.clear();
        f_169369_.clear();
    }

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        f_169369_.add(widget);
        f_96540_.add(widget);
        return widget;
    }

    public List<AbstractWidget> m_6702_() {
        // Gives a read-only view, whereas the game's children() returns the screen's own list.
        return Collections.unmodifiableList(f_96540_);
    }

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : f_169369_) widget.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    public void m_280273_(GuiGraphics guiGraphics) {
        // Always fills this gradient. The game does so only while a level is loaded and otherwise
        // draws the dirt background.
        guiGraphics.m_280024_(0, 0, f_96543_, f_96544_, 0xC0101010, 0xD0101010);
    }

    public void m_7379_() {
        f_96541_.m_91152_(null);
    }

    public void m_7861_() {
    }

    public boolean m_7043_() {
        return true;
    }
}
