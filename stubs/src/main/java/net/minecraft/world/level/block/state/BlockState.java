// Stand-in for Minecraft's BlockState (the host is not available here): a plain replacement.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;
    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) { this.block = block; this.values = values; }
    public Block m_60734_() { return block; }
    public boolean m_60713_(Block b) { return block == b; }
    public boolean m_60795_() { return block == Blocks.f_50016_; }
    public boolean m_155947_() { return block.hasBlockEntity(); }
    /**
     * Level and position are ignored here, so the shape depends on the state alone, whereas
     * Minecraft passes them on for context-dependent shapes.
     */
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return block.shape(this); }
    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> p) {
        if (!values.containsKey(p)) throw new IllegalArgumentException(block + " has no property " + p);
        return (T) values.get(p);
    }
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> p, V value) {
        if (!values.containsKey(p) || !p.values.contains(value)) throw new IllegalArgumentException(block + " cannot take " + p + "=" + value);
        Map<Property<?>, Comparable<?>> m = new HashMap<>(values);
        m.put(p, value);
        return block.state(m);
    }
    /**
     * A face counts as sturdy here only when one single box spans it, so several boxes that cover
     * it together fail, unlike Minecraft's test on the combined face shape.
     */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction side) {
        for (AABB b : m_60812_(level, pos).boxes())
            if (covers(b.f_82288_, b.f_82291_, side.getStepX()) && covers(b.f_82289_, b.f_82292_, side.getStepY()) && covers(b.f_82290_, b.f_82293_, side.getStepZ())) return true;
        return false;
    }
    private static boolean covers(double lo, double hi, int step) { return step > 0 ? hi >= 1 : step < 0 ? lo <= 0 : lo <= 0 && hi >= 1; }
    public String toString() { return block + (values.isEmpty() ? "" : values.toString()); }
}
