// Stand-in for Minecraft's ChestBlock (the host is not available here): a plain replacement.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ChestBlock extends Block {
    public static final Property<Direction> f_51478_ = FACING;
    public ChestBlock(String id) { super(id, VoxelShape.box(0.0625, 0, 0.0625, 0.9375, 0.875, 0.9375), true, f_51478_); }
}
