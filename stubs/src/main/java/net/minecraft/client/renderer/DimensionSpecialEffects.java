// Stand-in for Minecraft's DimensionSpecialEffects (the host is not available here): a plain replacement.
package net.minecraft.client.renderer;

import net.minecraft.world.phys.Vec3;

public abstract class DimensionSpecialEffects {
    public static final DimensionSpecialEffects DEFAULT = new DimensionSpecialEffects(192, true, SkyType.NORMAL, false, false) {
        public Vec3 m_5927_(Vec3 c, float b) { return new Vec3(c.f_82479_ * (b * 0.94 + 0.06), c.f_82480_ * (b * 0.94 + 0.06), c.f_82481_ * (b * 0.91 + 0.09)); }
        public boolean m_5781_(int x, int z) { return false; }
    };
    public enum SkyType { NONE, NORMAL, END }

    /**
     * All arguments are dropped in this stub, while the real class stores them for its cloud
     * height and sky getters.
     */
    public DimensionSpecialEffects(float cloudLevel, boolean hasGround, SkyType sky, boolean forceBrightLightmap, boolean constantAmbientLight) {}
    public abstract Vec3 m_5927_(Vec3 fogColor, float brightness);
    public abstract boolean m_5781_(int x, int z);
}
