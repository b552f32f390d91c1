// Stand-in for net.minecraft.nbt.CompoundTag (Minecraft 1.20.1): a named map of NBT values with vanilla typed access.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override public byte m_7060_() { return TAG_COMPOUND; }
    /**
     * Gives Java map text such as {a=1}, not the game's SNBT such as {a:1}.
     */
    @Override public String m_7916_() { return tags.toString(); }

    /** put */
    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }
    public void m_128344_(String key, byte v) { tags.put(key, new NumericTag(TAG_BYTE, v)); }
    public void m_128376_(String key, short v) { tags.put(key, new NumericTag(TAG_SHORT, v)); }
    public void m_128405_(String key, int v) { tags.put(key, new NumericTag(TAG_INT, v)); }
    public void m_128350_(String key, float v) { tags.put(key, new NumericTag(TAG_FLOAT, v)); }
    public void m_128347_(String key, double v) { tags.put(key, new NumericTag(TAG_DOUBLE, v)); }
    public void m_128359_(String key, String v) { tags.put(key, StringTag.m_129297_(v)); }
    public void m_128379_(String key, boolean v) { m_128344_(key, (byte) (v ? 1 : 0)); }

    /** get */
    public Tag m_128423_(String key) { return tags.get(key); }
    /** getTagType */
    public byte m_128435_(String key) { Tag t = tags.get(key); return t == null ? 0 : t.m_7060_(); }
    /** contains */
    public boolean m_128441_(String key) { return tags.containsKey(key); }
    /** contains(key, type); type 99 = any number */
    public boolean m_128425_(String key, int type) {
        int t = m_128435_(key);
        return t == type || (type == TAG_ANY_NUMERIC && t >= TAG_BYTE && t <= TAG_DOUBLE);
    }

    private NumericTag num(String key) { return m_128425_(key, TAG_ANY_NUMERIC) ? (NumericTag) tags.get(key) : null; }

    public int m_128451_(String key) { NumericTag n = num(key); return n == null ? 0 : n.m_7047_(); }
    public float m_128457_(String key) { NumericTag n = num(key); return n == null ? 0.0F : n.m_7057_(); }
    public double m_128459_(String key) { NumericTag n = num(key); return n == null ? 0.0D : n.m_7061_(); }
    /** getString */
    public String m_128461_(String key) { return m_128425_(key, TAG_STRING) ? tags.get(key).m_7916_() : ""; }
    /** getCompound */
    public CompoundTag m_128469_(String key) { return m_128425_(key, TAG_COMPOUND) ? (CompoundTag) tags.get(key) : new CompoundTag(); }
    /** getList(key, elementType) */
    public ListTag m_128437_(String key, int type) {
        if (m_128425_(key, TAG_LIST)) {
            ListTag l = (ListTag) tags.get(key);
            if (l.isEmpty() || l.m_7264_() == type) return l;
        }
        return new ListTag();
    }

    /** remove */
    public void m_128473_(String key) { tags.remove(key); }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    @Override public String toString() { return m_7916_(); }
}
