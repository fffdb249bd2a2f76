// Stand-in for Minecraft's Path (the host is not available here): a plain replacement.
package net.minecraft.world.level.pathfinder;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Path {
    public final List<BlockPos> nodes;
    private int next;
    public Path(List<BlockPos> nodes) { this.nodes = List.copyOf(nodes); next = nodes.size() > 1 ? 1 : 0; }
    public boolean m_77392_() { return next >= nodes.size(); }
    public BlockPos nextNodePos() { return nodes.get(next); }
    public Vec3 m_77380_(Entity entity) { return Vec3.m_82539_(nextNodePos()); }
    public void advance() { next++; }
}
