// Stand-in for Minecraft's BedBlock (the host is not available here): a plain replacement.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BedBlock extends Block {
    public static final Property<Direction> f_54117_ = FACING;
    public static final Property<BedPart> f_49440_ = Property.of("part", BedPart.values());
    public BedBlock(String id) { super(id, VoxelShape.box(0, 0, 0, 1, 0.5625, 1), true, f_54117_, f_49440_); }
}
