// Stand-in for Minecraft's Block (the host is not available here): a plain replacement.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block {
    public static final Property<Direction> FACING = Property.of("facing", Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
    public final ResourceLocation id;
    private final VoxelShape shape;
    private final boolean blockEntity;
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new ConcurrentHashMap<>();
    private final BlockState defaultState;
    public Block(String id, VoxelShape shape, boolean blockEntity, Property<?>... properties) {
        this.id = new ResourceLocation(id); this.shape = shape; this.blockEntity = blockEntity;
        Map<Property<?>, Comparable<?>> m = new HashMap<>();
        for (Property<?> p : properties) m.put(p, p.values.get(0));
        defaultState = state(m);
    }
    public Block(String id) { this(id, VoxelShape.block(), false); }
    public BlockState m_49966_() { return defaultState; }
    /**
     * States are made on first request here, whereas Minecraft builds every combination of
     * property values when the block is created.
     */
    public BlockState state(Map<Property<?>, Comparable<?>> values) { return states.computeIfAbsent(Map.copyOf(values), v -> new BlockState(this, v)); }
    public VoxelShape shape(BlockState state) { return shape; }
    public boolean hasBlockEntity() { return blockEntity; }
    public static VoxelShape plate(Direction d, int sign, double t) { int sx = sign * d.getStepX(), sz = sign * d.getStepZ(); return VoxelShape.box(sx < 0 ? 1 - t : 0, 0, sz < 0 ? 1 - t : 0, sx > 0 ? t : 1, 1, sz > 0 ? t : 1); }
    public String toString() { return id.toString(); }
}
