// Stand-in for Minecraft's LadderBlock (the host is not available here): a plain replacement.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.VoxelShape;

public class LadderBlock extends Block {
    public static final Property<Direction> f_54337_ = FACING;
    public LadderBlock(String id) { super(id, null, false, f_54337_); }
    public VoxelShape shape(BlockState s) { return plate(s.m_61143_(f_54337_), 1, 0.1875); }
}
