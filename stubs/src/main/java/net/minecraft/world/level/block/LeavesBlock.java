// Stand-in for Minecraft's LeavesBlock (the host is not available here): a plain replacement.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.VoxelShape;

public class LeavesBlock extends Block {
    public static final Property<Boolean> f_54419_ = Property.of("persistent", false, true);
    public LeavesBlock(String id) { super(id, VoxelShape.block(), false, f_54419_); }
}
