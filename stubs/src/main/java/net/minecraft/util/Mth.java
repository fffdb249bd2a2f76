// Stand-in for Minecraft's Mth (the host is not available here): a plain replacement.
package net.minecraft.util;

public final class Mth {
    public static double m_14008_(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
    public static float m_14036_(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
    /**
     * Exact Math.sin and Math.cos here; Minecraft's Mth uses a lookup table, so results can differ
     * slightly.
     */
    public static float m_14031_(float rad) { return (float) Math.sin(rad); }
    public static float m_14089_(float rad) { return (float) Math.cos(rad); }
    public static int m_14107_(double v) { return (int) Math.floor(v); }
    public static double m_14136_(double y, double x) { return Math.atan2(y, x); }
    public static double m_14139_(double delta, double a, double b) { return a + delta * (b - a); }
    public static float m_14179_(float delta, float a, float b) { return a + delta * (b - a); }
    public static float m_14189_(float delta, float a, float b) { float w = (b - a) % 360; return a + delta * (w >= 180 ? w - 360 : w < -180 ? w + 360 : w); }
    public static int m_144944_(int v) { return v * v; }
}
