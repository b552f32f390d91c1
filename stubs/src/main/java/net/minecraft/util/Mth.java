// Stand-in for net.minecraft.util.Mth (Minecraft 1.20.1): vanilla math helpers (table sine, clamps, floors).
package net.minecraft.util;

public class Mth {
    private static final float[] SIN = new float[65536];

    static {
        for (int i = 0; i < SIN.length; i++) SIN[i] = (float) Math.sin(i * Math.PI * 2.0 / 65536.0);
    }

    public static float m_14031_(float value) { return SIN[(int) (value * 10430.378F) & 65535]; }
    public static float m_14089_(float value) { return SIN[(int) (value * 10430.378F + 16384.0F) & 65535]; }
    public static int m_14045_(int value, int min, int max) { return value < min ? min : Math.min(value, max); }
    public static float m_14036_(float value, float min, float max) { return value < min ? min : Math.min(value, max); }
    public static double m_14008_(double value, double min, double max) { return value < min ? min : Math.min(value, max); }
    public static double m_14185_(double value) { return value - Math.floor(value); }
}
