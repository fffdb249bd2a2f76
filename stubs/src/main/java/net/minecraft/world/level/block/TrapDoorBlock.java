// Stand-in for Minecraft's TrapDoorBlock (the host is not available here): a plain replacement.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TrapDoorBlock extends Block {
    public static final Property<Half> f_57515_ = Property.of("half", Half.values());
    public TrapDoorBlock(String id) { super(id, null, false, f_57515_); }
    public VoxelShape shape(BlockState s) { double y0 = s.m_61143_(f_57515_) == Half.TOP ? 0.8125 : 0; return VoxelShape.box(0, y0, 0, 1, y0 + 0.1875, 1); }
}
