// Stand-in for Minecraft's FurnaceBlock (the host is not available here): a plain replacement.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FurnaceBlock extends Block {
    public static final Property<Direction> f_48683_ = FACING;
    public FurnaceBlock(String id) { super(id, VoxelShape.block(), true, f_48683_); }
}
