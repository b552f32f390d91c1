// Stand-in for net.minecraft.client.gui.components.AbstractWidget (Minecraft 1.20.1): a positioned, labelled, clickable widget.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private int f_93620_;
    private int f_93621_;
    protected int f_93618_;
    protected int f_93619_;
    private Component f_93614_;
    public boolean f_93623_ = true;
    public boolean f_93624_ = true;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.f_93620_ = x;
        this.f_93621_ = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.f_93614_ = message;
    }

    public int m_252754_() {
        return f_93620_;
    }

    public int m_252907_() {
        return f_93621_;
    }

    public Component m_6035_() {
        return f_93614_;
    }

    public void m_93666_(Component message) {
        this.f_93614_ = message;
    }

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        if (!f_93624_) return;
        m_87963_(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Draws only the centred label; in the game this method is abstract and each widget draws its
     * own background and text.
     */
    protected void m_87963_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.m_280653_(Minecraft.m_91087_().f_91062_, m_6035_(), f_93620_ + f_93618_ / 2,
                f_93621_ + (f_93619_ - 8) / 2, f_93623_ ? 0xFFFFFF : 0xA0A0A0);
    }

    public void m_5716_(double mouseX, double mouseY) {
    }
}
