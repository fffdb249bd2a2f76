// Stand-in for Minecraft's DoorBlock (the host is not available here): a plain replacement.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

public class DoorBlock extends Block {
    public static final Property<Direction> f_52726_ = FACING;
    public static final Property<DoubleBlockHalf> f_52730_ = Property.of("half", DoubleBlockHalf.values());
    public static final Property<Boolean> f_52727_ = Property.of("open", false, true);
    public DoorBlock(String id) { super(id, null, false, f_52726_, f_52730_, f_52727_); }
    /**
     * An open door has no shape here, whereas in Minecraft it stays a thin panel along another
     * side of the block.
     */
    public VoxelShape shape(BlockState s) { return s.m_61143_(f_52727_) ? VoxelShape.empty() : plate(s.m_61143_(f_52726_), 1, 0.1875); }
}
