/*
 * A slider that maps its 0-to-1 position onto an integer range, snapped to a step, and labels
 * itself with the label, a colon and the formatted value. getPercentValue computes that value on
 * demand, and both the label and callers read it.
 */
package com.soltera.perfectbodyscale.client;

import java.util.function.IntFunction;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;

public class PercentSliderButton extends AbstractSliderButton {
    private final String label;
    private final int min;
    private final int max;
    private final int step;
    private final IntFunction<String> valueFormatter;

    /**
     * Uses a step of 1 and a formatter that appends a percent sign.
     */
    public PercentSliderButton(int x, int y, int width, int height, String label, int min, int max, int initialValue) {
        this(x, y, width, height, label, min, max, initialValue, 1, value -> value + "%");
    }

    public PercentSliderButton(int x, int y, int width, int height, String label, int min, int max, int initialValue, IntFunction<String> valueFormatter) {
        this(x, y, width, height, label, min, max, initialValue, 1, valueFormatter);
    }

    public PercentSliderButton(int x, int y, int width, int height, String label, int min, int max, int initialValue, int step, IntFunction<String> valueFormatter) {
        // Turns the initial value into the slider's 0-to-1 position; with min 0, max 200 and
        // initial 50 the slider starts at 0.25.
        super(x, y, width, height, Component.m_237119_(), (double)(initialValue - min) / (max - min));
        this.label = label;
        this.min = min;
        this.max = max;
        this.step = step;
        this.valueFormatter = valueFormatter;
        // Sets the label at once so it shows the value before the slider is first moved.
        m_5695_();
    }

    public int getPercentValue() {
        // With min 0, max 100, step 5 and position 0.33, raw is 33, 33 / 5 = 6.6 rounds to 7 and
        // the result is 35; the final clamp keeps a step that overshoots max inside the range.
        int raw = min + (int)Math.round(f_93577_ * (max - min));
        // Snap to the nearest multiple of `step` (pinned to `min`).
        int snapped = min + Math.round((float)(raw - min) / step) * step;
        return Math.min(max, Math.max(min, snapped));
    }

    @Override
    protected void m_5695_() {
        m_93666_(Component.m_237113_(label + ": " + valueFormatter.apply(getPercentValue())));
    }

    /**
     * Nothing is applied while dragging; callers read the value when they need it.
     */
    @Override
    protected void m_5697_() {
    }
}
