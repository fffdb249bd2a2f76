// Stand-in for Minecraft's SlabBlock (the host is not available here): a plain replacement.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SlabBlock extends Block {
    /**
     * Only the type property is declared here; Minecraft's slab block also has a waterlogged
     * property.
     */
    public static final Property<SlabType> f_56353_ = Property.of("type", SlabType.values());
    public SlabBlock(String id) { super(id, null, false, f_56353_); }
    public VoxelShape shape(BlockState s) { SlabType t = s.m_61143_(f_56353_); return t == SlabType.DOUBLE ? VoxelShape.block() : VoxelShape.box(0, t == SlabType.TOP ? 0.5 : 0, 0, 1, t == SlabType.TOP ? 1 : 0.5, 1); }
}
