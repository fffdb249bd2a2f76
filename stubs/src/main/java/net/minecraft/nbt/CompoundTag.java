// Stand-in for Minecraft's CompoundTag (the host is not available here): a plain replacement.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.kyori.adventure.nbt.*;

public class CompoundTag implements Tag {
    final Map<String, Object> values = new LinkedHashMap<>();

    private NumberBinaryTag number(String key) { return values.get(key) instanceof NumberBinaryTag n ? n : IntBinaryTag.intBinaryTag(0); }
    public void m_128365_(String key, Tag tag) { values.put(key, tag); }
    public void m_128405_(String key, int v) { values.put(key, IntBinaryTag.intBinaryTag(v)); }
    public int m_128451_(String key) { return number(key).intValue(); }
    public void m_128356_(String key, long v) { values.put(key, LongBinaryTag.longBinaryTag(v)); }
    public long m_128454_(String key) { return number(key).longValue(); }
    public void m_128347_(String key, double v) { values.put(key, DoubleBinaryTag.doubleBinaryTag(v)); }
    public double m_128459_(String key) { return number(key).doubleValue(); }
    public void m_128379_(String key, boolean v) { values.put(key, ByteBinaryTag.byteBinaryTag((byte) (v ? 1 : 0))); }
    public boolean m_128471_(String key) { return number(key).byteValue() != 0; }
    public void m_128359_(String key, String v) { values.put(key, StringBinaryTag.stringBinaryTag(v)); }
    public String m_128461_(String key) { return values.get(key) instanceof StringBinaryTag s ? s.value() : ""; }
    public void m_128362_(String key, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        values.put(key, IntArrayBinaryTag.intArrayBinaryTag((int) (m >> 32), (int) m, (int) (l >> 32), (int) l));
    }
    public boolean m_128403_(String key) { return values.get(key) instanceof IntArrayBinaryTag a && a.size() == 4; }
    public UUID m_128342_(String key) {
        int[] a = ((IntArrayBinaryTag) values.get(key)).value();
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    public boolean m_128441_(String key) { return values.containsKey(key); }
    public void m_128473_(String key) { values.remove(key); }
    /**
     * Only nested compounds are copied and other values are shared, while the real copy copies
     * every tag.
     */
    public CompoundTag m_6426_() { CompoundTag c = new CompoundTag(); values.forEach((k, v) -> c.values.put(k, v instanceof CompoundTag t ? t.m_6426_() : v)); return c; }
}
