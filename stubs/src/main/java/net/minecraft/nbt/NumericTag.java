// Stand-in for net.minecraft.nbt.NumericTag and its Byte/Short/Int/Long/Float/DoubleTag kinds (Minecraft 1.20.1).
package net.minecraft.nbt;

/**
 * Float and double values truncate in getAsInt (-1.5 gives -1); the game floors (-2).
 */
public final class NumericTag implements Tag {
    private final byte id;
    private final Number value;

    NumericTag(byte id, Number value) { this.id = id; this.value = value; }

    @Override public byte m_7060_() { return id; }
    @Override public String m_7916_() { return value.toString(); }

    /** getAsInt */
    public int m_7047_() { return value.intValue(); }
    /** getAsDouble */
    public double m_7061_() { return value.doubleValue(); }
    /** getAsFloat */
    public float m_7057_() { return value.floatValue(); }

    @Override public boolean equals(Object o) { return o instanceof NumericTag n && n.id == id && n.value.equals(value); }
    @Override public int hashCode() { return value.hashCode() * 31 + id; }
    @Override public String toString() { return m_7916_(); }
}
