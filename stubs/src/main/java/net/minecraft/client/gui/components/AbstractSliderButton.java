// Stand-in for net.minecraft.client.gui.components.AbstractSliderButton (Minecraft 1.20.1): a 0..1 slider.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double f_93577_;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.f_93577_ = value;
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        m_93585_(mouseX);
    }

    private void m_93585_(double mouseX) {
        m_93611_((mouseX - (m_252754_() + 4)) / (f_93618_ - 8));
    }

    private void m_93611_(double value) {
        double old = f_93577_;
        f_93577_ = Math.max(0D, Math.min(1D, value));
        if (old != f_93577_) m_5697_();
        m_5695_();
    }

    /** Host: moves the slider to a position 0..1 as dragging its handle there would. */
    public void slideTo(double position) {
        m_93611_(position);
    }

    /** Host: the slider's position 0..1. */
    public double position() {
        return f_93577_;
    }

    protected abstract void m_5695_();

    protected abstract void m_5697_();
}
