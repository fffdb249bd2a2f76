// Stand-in for Minecraft's Level (the host is not available here): a plain replacement.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Mth;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements BlockGetter {
    public final boolean f_46443_;
    private final ResourceKey<Level> dimension;
    private final DimensionType type;
    private final List<Entity> entities = new ArrayList<>();
    public long gameTime;
    private Difficulty difficulty = Difficulty.NORMAL;

    protected Level(ResourceKey<Level> dimension, DimensionType type, boolean clientSide) { this.dimension = dimension; this.type = type; this.f_46443_ = clientSide; }

    public abstract BlockState m_8055_(BlockPos pos);
    /**
     * Every position gives the empty fluid here, whereas Minecraft returns the fluid actually at
     * that position.
     */
    public FluidState m_6425_(BlockPos pos) { return FluidState.EMPTY; }
    public DimensionType dimensionType() { return type; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public Difficulty m_46791_() { return difficulty; }
    public void setDifficulty(Difficulty d) { difficulty = d; }
    public long m_46467_() { return gameTime; }
    public RegistryAccess m_9598_() { return MinecraftServer.registries; }
    public void m_7106_(ParticleOptions o, double x, double y, double z, double dx, double dy, double dz) {}
    public void m_7785_(double x, double y, double z, SoundEvent s, SoundSource src, float volume, float pitch, boolean delay) {}

    public List<Entity> allEntities() { return new ArrayList<>(entities); }
    public void addEntity(Entity e) { if (!entities.contains(e)) entities.add(e); }
    public void removeEntity(Entity e) { entities.remove(e); }
    /**
     * Returns true here even when the entity was already present, whereas Minecraft's server level
     * returns false if an entity with the same UUID is already loaded.
     */
    public boolean m_7967_(Entity e) { addEntity(e); return true; }
    public Entity m_6815_(int id) { for (Entity e : entities) if (e.m_19879_() == id) return e; return null; }
    public List<Player> players() { List<Player> out = new ArrayList<>(); for (Entity e : entities) if (e instanceof Player p) out.add(p); return out; }
    public Player m_46003_(UUID id) { for (Player p : players()) if (p.m_20148_().equals(id)) return p; return null; }
    public void tickEntities() {
        for (Entity e : allEntities()) if (!(e instanceof Player) && !e.isRemoved()) e.m_8119_();
        entities.removeIf(Entity::isRemoved);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> c, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : allEntities()) if (c.isInstance(e) && !e.isRemoved() && e.m_20191_().intersects(box) && filter.test(c.cast(e))) out.add(c.cast(e));
        return out;
    }
    public <T extends Entity> List<T> m_45976_(Class<T> c, AABB box) { return m_6443_(c, box, e -> true); }
    public Player m_5788_(double x, double y, double z, double maxDist, Predicate<Entity> filter) {
        Player best = null;
        double bestSq = maxDist < 0 ? Double.MAX_VALUE : maxDist * maxDist;
        for (Player p : players()) {
            double dx = p.m_20185_() - x, dy = p.m_20186_() - y, dz = p.m_20189_() - z, d = dx * dx + dy * dy + dz * dz;
            if (!p.isRemoved() && d < bestSq && (filter == null || filter.test(p))) { best = p; bestSq = d; }
        }
        return best;
    }

    public List<AABB> blockCollisions(AABB box) {
        List<AABB> out = new ArrayList<>();
        for (int x = Mth.m_14107_(box.f_82288_); x <= Mth.m_14107_(box.f_82291_); x++)
            for (int y = Mth.m_14107_(box.f_82289_) - 1; y <= Mth.m_14107_(box.f_82292_); y++)
                for (int z = Mth.m_14107_(box.f_82290_); z <= Mth.m_14107_(box.f_82293_); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    BlockState s = m_8055_(pos);
                    if (s.m_60795_()) continue;
                    for (AABB b : s.m_60812_(this, pos).boxes()) { AABB w = b.move(x, y, z); if (w.intersects(box)) out.add(w); }
                }
        return out;
    }
    /**
     * Only block shapes are tested here, whereas Minecraft's check also counts colliding entities
     * and the world border.
     */
    public boolean m_45756_(Entity entity, AABB box) { return blockCollisions(box).isEmpty(); }

    /**
     * The ClipContext block and fluid modes are ignored here, and collision shapes are always
     * traced, whereas Minecraft picks collider, outline or visual shapes by that mode and can stop
     * at fluids.
     */
    public HitResult m_45547_(ClipContext c) {
        Vec3 a = c.from, b = c.to;
        double[] p = {a.f_82479_, a.f_82480_, a.f_82481_}, d = {b.f_82479_ - p[0], b.f_82480_ - p[1], b.f_82481_ - p[2]}, next = new double[3], delta = new double[3];
        int[] cell = new int[3], step = new int[3];
        for (int i = 0; i < 3; i++) {
            cell[i] = Mth.m_14107_(p[i]);
            step[i] = d[i] > 0 ? 1 : -1;
            delta[i] = d[i] == 0 ? Double.POSITIVE_INFINITY : 1 / Math.abs(d[i]);
            next[i] = d[i] == 0 ? Double.POSITIVE_INFINITY : (d[i] > 0 ? cell[i] + 1 - p[i] : p[i] - cell[i]) * delta[i];
        }
        while (true) {
            BlockHitResult hit = clipBlock(new BlockPos(cell[0], cell[1], cell[2]), a, b);
            if (hit != null) return hit;
            int i = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
            if (next[i] > 1) return BlockHitResult.miss(b);
            cell[i] += step[i];
            next[i] += delta[i];
        }
    }
    private BlockHitResult clipBlock(BlockPos pos, Vec3 a, Vec3 b) {
        BlockState s = m_8055_(pos);
        if (s.m_60795_()) return null;
        Vec3 best = null;
        for (AABB box : s.m_60812_(this, pos).boxes()) {
            Optional<Vec3> h = box.move(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()).clip(a, b);
            if (h.isPresent() && (best == null || a.m_82557_(h.get()) < a.m_82557_(best))) best = h.get();
        }
        return best == null ? null : new BlockHitResult(best, pos);
    }
}
