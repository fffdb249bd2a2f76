// Stand-in for Minecraft's RotatedPillarBlock (the host is not available here): a plain replacement.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.VoxelShape;

public class RotatedPillarBlock extends Block {
    public static final Property<Direction.Axis> f_55923_ = Property.of("axis", Direction.Axis.Y, Direction.Axis.X, Direction.Axis.Z);
    public RotatedPillarBlock(String id) { super(id, VoxelShape.block(), false, f_55923_); }
}
