// Stand-in for Minecraft's PathNavigation (the host is not available here): a plain replacement.
package net.minecraft.world.entity.ai.navigation;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class PathNavigation {
    private static final int MAX_NODES = 2000;
    private static final int[][] STEPS = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
    protected final Mob mob;
    protected boolean canOpenDoors;
    private Path path;
    private double speed = 1;

    protected PathNavigation(Mob mob, Level level) { this.mob = mob; }

    public void m_26573_() { path = null; }
    public boolean m_26571_() { return path == null || path.m_77392_(); }
    public void m_26517_(double speed) { this.speed = speed; }
    public Path m_26570_() { return path; }
    public boolean m_5624_(Entity target, double speed) {
        path = m_148222_(Set.of(target.blockPosition()), 8, false, 1, (float) mob.getAttributeValue(Attributes.f_22277_));
        this.speed = speed;
        return path != null;
    }

    /**
     * regionOffset and offsetUpward are ignored in this stub; Minecraft uses them to size the
     * searched region and to start the search from above.
     */
    protected Path m_148222_(Set<BlockPos> targets, int regionOffset, boolean offsetUpward, int accuracy, float followRange) {
        Level level = mob.m_9236_();
        AABB box = mob.m_20191_();
        double w = (box.f_82291_ - box.f_82288_) / 2, h = box.f_82292_ - box.f_82289_;
        BlockPos start = mob.blockPosition();
        Map<BlockPos, BlockPos> from = new HashMap<>();
        Map<BlockPos, Double> cost = new HashMap<>();
        PriorityQueue<Object[]> open = new PriorityQueue<>(Comparator.comparingDouble(o -> (Double) o[1]));
        cost.put(start, 0.0);
        open.add(new Object[]{start, dist(start, targets)});
        BlockPos best = start;
        double bestH = dist(start, targets);
        // A fixed cap of 2000 expanded nodes applies here, while Minecraft scales its cap with the
        // follow range.
        for (int n = 0; !open.isEmpty() && n < MAX_NODES; n++) {
            BlockPos p = (BlockPos) open.poll()[0];
            double hp = dist(p, targets);
            if (hp < bestH) { best = p; bestH = hp; }
            if (hp <= accuracy) break;
            for (int[] s : STEPS) {
                BlockPos q = next(level, p, p.m_123341_() + s[0], p.m_123343_() + s[1], w, h);
                if (q == null || dist(q, start) > followRange) continue;
                double c = cost.get(p) + 1 + Math.abs(q.m_123342_() - p.m_123342_()) * 0.5;
                if (c >= cost.getOrDefault(q, Double.MAX_VALUE)) continue;
                cost.put(q, c);
                from.put(q, p);
                open.add(new Object[]{q, c + dist(q, targets)});
            }
        }
        if (best.equals(start)) return null;
        LinkedList<BlockPos> nodes = new LinkedList<>();
        for (BlockPos p = best; p != null; p = from.get(p)) nodes.addFirst(p);
        return new Path(nodes);
    }

    private static double dist(BlockPos p, Set<BlockPos> targets) { return targets.stream().mapToDouble(t -> dist(p, t)).min().orElse(0); }
    private static double dist(BlockPos a, BlockPos b) { return Vec3.m_82539_(a).m_82546_(Vec3.m_82539_(b)).m_82553_(); }

    private BlockPos next(Level level, BlockPos p, int x, int z, double w, double h) {
        int y = p.m_123342_(), px = p.m_123341_(), pz = p.m_123343_();
        boolean across = free(level, span(px, pz, x, z, y, w, h));
        if (across && walkable(level, x, y, z, w, h)) return new BlockPos(x, y, z);
        if (walkable(level, x, y + 1, z, w, h) && free(level, span(px, pz, x, z, y + 1, w, h))) return new BlockPos(x, y + 1, z);
        if (!across) return null;
        for (int d = 1; d <= 3; d++) if (walkable(level, x, y - d, z, w, h)) return new BlockPos(x, y - d, z);
        return null;
    }

    private static AABB span(int x1, int z1, int x2, int z2, int y, double w, double h) {
        return new AABB(Math.min(x1, x2) + 0.5 - w, y, Math.min(z1, z2) + 0.5 - w, Math.max(x1, x2) + 0.5 + w, y + h, Math.max(z1, z2) + 0.5 + w).m_82406_(0.05);
    }

    private boolean walkable(Level level, int x, int y, int z, double w, double h) {
        return !level.blockCollisions(new AABB(x + 0.01, y - 0.99, z + 0.01, x + 0.99, y - 0.01, z + 0.99)).isEmpty() && free(level, span(x, z, x, z, y, w, h));
    }

    private boolean free(Level level, AABB box) {
        for (AABB c : level.blockCollisions(box)) {
            // Any door counts as passable when door opening is on; Minecraft lets mobs path
            // through wooden doors but not iron ones.
            if (!canOpenDoors || !(level.m_8055_(BlockPos.m_274561_((c.f_82288_ + c.f_82291_) / 2, (c.f_82289_ + c.f_82292_) / 2, (c.f_82290_ + c.f_82293_) / 2)).m_60734_() instanceof DoorBlock)) return false;
        }
        return true;
    }

    public void tick() {
        if (m_26571_()) return;
        Vec3 n = path.m_77380_(mob);
        double dx = n.f_82479_ - mob.m_20185_(), dz = n.f_82481_ - mob.m_20189_();
        if (dx * dx + dz * dz < 0.25) {
            path.advance();
            if (path.m_77392_()) { Vec3 v = mob.m_20184_(); mob.m_20256_(new Vec3(0, v.f_82480_, 0)); return; }
            n = path.m_77380_(mob);
            dx = n.f_82479_ - mob.m_20185_(); dz = n.f_82481_ - mob.m_20189_();
        }
        // Velocity and yaw are set directly, with a 0.42 jump when the next node is higher;
        // Minecraft's navigation only hands the target point to the mob's move control.
        double d = Math.sqrt(dx * dx + dz * dz), v = Math.min(d, mob.getAttributeValue(Attributes.f_22279_) * speed);
        double vy = mob.onGround && n.f_82480_ > mob.m_20186_() + 0.5 ? 0.42 : mob.m_20184_().f_82480_;
        mob.m_20256_(d < 1e-6 ? new Vec3(0, vy, 0) : new Vec3(dx / d * v, vy, dz / d * v));
        float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90;
        mob.m_146922_(yaw);
        mob.f_20883_ = yaw;
    }
}
