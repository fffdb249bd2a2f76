// Stand-in for Minecraft's Entity (the host is not available here): a plain replacement.
package net.minecraft.world.entity;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    public enum RemovalReason { KILLED, DISCARDED }
    private static final AtomicInteger IDS = new AtomicInteger();
    private final EntityType<?> type;
    private Level level;
    private int id = IDS.incrementAndGet();
    private UUID uuid = UUID.randomUUID();
    private final RandomSource random = RandomSource.m_216327_();
    private double x, y, z;
    private float yRot, xRot;
    private double xo, yo, zo;
    private Vec3 motion = Vec3.f_82478_;
    private EntityDimensions f_19815_;
    private Pose pose = Pose.STANDING;
    private boolean sprinting, noGravity;
    public boolean onGround;
    private RemovalReason removal;
    private CompoundTag persistentData;
    public int f_19797_;
    public float f_19789_;
    public boolean f_19794_, f_19811_;
    protected final SynchedEntityData f_19804_;

    protected Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; f_19815_ = type.m_20680_(); f_19804_ = new SynchedEntityData(this); m_8097_(); }

    protected void m_8097_() {}
    public EntityType<?> m_6095_() { return type; }
    public Level m_9236_() { return level; }
    public void setLevel(Level level) { this.level = level; }
    public int m_19879_() { return id; }
    public void setId(int id) { this.id = id; }
    public UUID m_20148_() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public RandomSource m_217043_() { return random; }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public double m_20227_(double f) { return y + m_20206_() * f; }
    public int m_146903_() { return Mth.m_14107_(x); }
    public int m_146904_() { return Mth.m_14107_(y); }
    public int m_146907_() { return Mth.m_14107_(z); }
    public BlockPos blockPosition() { return new BlockPos(m_146903_(), m_146904_(), m_146907_()); }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public Vec3 m_20318_(float t) { return new Vec3(xo + (x - xo) * t, yo + (y - yo) * t, zo + (z - zo) * t); }
    public Vec3 m_146892_() { return new Vec3(x, y + m_20192_(), z); }
    /**
     * The partial-tick argument is ignored; Minecraft interpolates the pitch and yaw with it.
     */
    public Vec3 m_20252_(float t) {
        double p = m_146909_() * Math.PI / 180, w = m_146908_() * Math.PI / 180;
        return new Vec3(-Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }
    public float m_20192_() { float e = type.eyeHeight; return e > 0 ? e * f_19815_.height / type.m_20680_().height : f_19815_.height * 0.85f; }
    public float m_20206_() { return f_19815_.height; }
    public AABB m_20191_() { return f_19815_.m_20393_(m_20182_()); }
    public Vec3 m_20184_() { return motion; }
    public void m_20256_(Vec3 v) { motion = v; }
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    public void m_146922_(float v) { yRot = v; }
    public void m_146926_(float v) { xRot = v; }
    public void m_6034_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) { m_6034_(x, y, z); xo = x; yo = y; zo = z; this.yRot = yRot; this.xRot = xRot; }
    public void m_20242_(boolean b) { noGravity = b; }
    public boolean isNoGravity() { return noGravity; }
    public double m_20280_(Entity e) { double dx = x - e.x, dy = y - e.y, dz = z - e.z; return dx * dx + dy * dy + dz * dz; }
    public float m_20270_(Entity e) { return (float) Math.sqrt(m_20280_(e)); }
    public Pose m_20089_() { return pose; }
    public void m_20124_(Pose p) { pose = p; f_19815_ = m_6972_(p); }
    public EntityDimensions m_6972_(Pose p) { return type.m_20680_(); }
    public boolean m_20142_() { return sprinting; }
    public void m_6858_(boolean b) { sprinting = b; }
    public boolean m_6084_() { return removal == null; }
    public boolean m_5833_() { return false; }
    public void m_8127_() {}
    public boolean m_6469_(DamageSource s, float amount) { return false; }
    /**
     * Always false, even for removed entities, unlike Minecraft, where removed or invulnerable
     * entities are protected unless the source bypasses it.
     */
    public boolean m_6673_(DamageSource s) { return false; }
    public boolean m_6094_() { return false; }
    public boolean m_6459_(ServerPlayer p) { return true; }
    public boolean m_6783_(double d) { double s = (f_19815_.width * 2 + f_19815_.height) / 3 * 64; return d < s * s; }
    public SynchedEntityData entityData() { return f_19804_; }
    public CompoundTag getPersistentData() { return persistentData == null ? persistentData = new CompoundTag() : persistentData; }

    public boolean isRemoved() { return removal != null; }
    public RemovalReason m_146911_() { return removal; }
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    public void m_142687_(RemovalReason reason) { if (removal == null) removal = reason; if (level != null) level.removeEntity(this); }
    public void m_142036_() {}

    /**
     * Only counts the tick and stores the previous position; Minecraft's base tick also handles
     * fire, fluids, portals and more.
     */
    public void m_8119_() {
        f_19797_++; xo = x; yo = y; zo = z;
    }

    /**
     * Only block boxes are collided, Y first and then always X before Z, with no step-up;
     * Minecraft also steps up ledges, checks the world border and orders X and Z by size.
     */
    public void move(Vec3 d) {
        if (f_19794_) { m_6034_(x + d.f_82479_, y + d.f_82480_, z + d.f_82481_); return; }
        AABB box = m_20191_();
        List<AABB> bs = level.blockCollisions(box.expandTowards(d.f_82479_, d.f_82480_, d.f_82481_));
        double dy = clip(bs, box, 1, d.f_82480_);
        AABB b = box.move(0, dy, 0);
        double dx = clip(bs, b, 0, d.f_82479_), dz = clip(bs, b.move(dx, 0, 0), 2, d.f_82481_);
        onGround = d.f_82480_ < 0 && dy != d.f_82480_;
        f_19789_ = onGround ? 0 : f_19789_ - (float) Math.min(0, dy);
        m_6034_(x + dx, y + dy, z + dz);
        motion = new Vec3(dx == d.f_82479_ ? motion.f_82479_ : 0, dy == d.f_82480_ ? motion.f_82480_ : 0, dz == d.f_82481_ ? motion.f_82481_ : 0);
    }

    private static double lo(AABB b, int i) { return i == 0 ? b.f_82288_ : i == 1 ? b.f_82289_ : b.f_82290_; }
    private static double hi(AABB b, int i) { return i == 0 ? b.f_82291_ : i == 1 ? b.f_82292_ : b.f_82293_; }
    private static boolean overlaps(AABB a, AABB b, int i) { return hi(b, i) > lo(a, i) + 1e-7 && lo(b, i) < hi(a, i) - 1e-7; }
    private static double clip(List<AABB> bs, AABB a, int axis, double d) {
        for (AABB b : bs) {
            if (d == 0) break;
            if (!overlaps(a, b, (axis + 1) % 3) || !overlaps(a, b, (axis + 2) % 3)) continue;
            if (d > 0 && lo(b, axis) >= hi(a, axis) - 1e-7) d = Math.min(d, Math.max(0, lo(b, axis) - hi(a, axis)));
            else if (d < 0 && hi(b, axis) <= lo(a, axis) + 1e-7) d = Math.max(d, Math.min(0, hi(b, axis) - lo(a, axis)));
        }
        return d;
    }

    /**
     * Writes separate X, Y, Z, Yaw and Pitch doubles, unlike Minecraft's Pos, Motion and Rotation
     * lists, so saved tags are not interchangeable with the game's.
     */
    public void save(CompoundTag t) {
        t.m_128347_("X", x); t.m_128347_("Y", y); t.m_128347_("Z", z); t.m_128347_("Yaw", yRot); t.m_128347_("Pitch", xRot);
        t.m_128362_("UUID", uuid); t.m_128365_("ForgeData", getPersistentData().m_6426_());
        m_7380_(t);
    }
    public void load(CompoundTag t) {
        m_7678_(t.m_128459_("X"), t.m_128459_("Y"), t.m_128459_("Z"), (float) t.m_128459_("Yaw"), (float) t.m_128459_("Pitch"));
        if (t.m_128403_("UUID")) uuid = t.m_128342_("UUID");
        persistentData = t.m_128469_("ForgeData").m_6426_();
        m_7378_(t);
    }
    public void m_7380_(CompoundTag t) {}
    public void m_7378_(CompoundTag t) {}
}
