// Stand-in for Minecraft's AABB (the host is not available here): a plain replacement.
package net.minecraft.world.phys;

import java.util.Optional;

public class AABB {
    public final double f_82288_, f_82289_, f_82290_, f_82291_, f_82292_, f_82293_;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        f_82288_ = Math.min(x1, x2); f_82289_ = Math.min(y1, y2); f_82290_ = Math.min(z1, z2);
        f_82291_ = Math.max(x1, x2); f_82292_ = Math.max(y1, y2); f_82293_ = Math.max(z1, z2);
    }
    public AABB m_82400_(double d) { return new AABB(f_82288_ - d, f_82289_ - d, f_82290_ - d, f_82291_ + d, f_82292_ + d, f_82293_ + d); }
    public AABB m_82406_(double d) { return m_82400_(-d); }
    public AABB move(double dx, double dy, double dz) { return new AABB(f_82288_ + dx, f_82289_ + dy, f_82290_ + dz, f_82291_ + dx, f_82292_ + dy, f_82293_ + dz); }
    public boolean intersects(AABB o) { return f_82288_ < o.f_82291_ && f_82291_ > o.f_82288_ && f_82289_ < o.f_82292_ && f_82292_ > o.f_82289_ && f_82290_ < o.f_82293_ && f_82293_ > o.f_82290_; }
    public AABB expandTowards(double dx, double dy, double dz) {
        return new AABB(f_82288_ + Math.min(dx, 0), f_82289_ + Math.min(dy, 0), f_82290_ + Math.min(dz, 0), f_82291_ + Math.max(dx, 0), f_82292_ + Math.max(dy, 0), f_82293_ + Math.max(dz, 0));
    }
    /**
     * A segment that starts inside the box gives the start point here, because the entry time
     * stays at 0. Minecraft's clip only counts faces entered after the start, so it gives empty.
     */
    public Optional<Vec3> clip(Vec3 from, Vec3 to) {
        double[] t = {0, 1};
        boolean hit = slab(from.f_82479_, to.f_82479_ - from.f_82479_, f_82288_, f_82291_, t)
                && slab(from.f_82480_, to.f_82480_ - from.f_82480_, f_82289_, f_82292_, t)
                && slab(from.f_82481_, to.f_82481_ - from.f_82481_, f_82290_, f_82293_, t);
        return hit ? Optional.of(from.m_165921_(to, t[0])) : Optional.empty();
    }
    private static boolean slab(double start, double d, double min, double max, double[] t) {
        if (Math.abs(d) < 1.0E-9) return start >= min && start <= max;
        double a = (min - start) / d, b = (max - start) / d;
        t[0] = Math.max(t[0], Math.min(a, b));
        t[1] = Math.min(t[1], Math.max(a, b));
        return t[0] <= t[1];
    }
}
