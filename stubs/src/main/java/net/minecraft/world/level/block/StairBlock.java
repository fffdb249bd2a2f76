// Stand-in for Minecraft's StairBlock (the host is not available here): a plain replacement.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.VoxelShape;

public class StairBlock extends Block {
    public static final Property<Direction> f_56841_ = FACING;
    public static final Property<Half> f_56842_ = Property.of("half", Half.values());
    public StairBlock(String id) { super(id, null, false, f_56841_, f_56842_); }
    /**
     * Stairs stay straight here, whereas Minecraft joins neighbouring stairs into inner and outer
     * corner shapes.
     */
    public VoxelShape shape(BlockState s) {
        Direction d = s.m_61143_(f_56841_);
        double y0 = s.m_61143_(f_56842_) == Half.TOP ? 0.5 : 0;
        return VoxelShape.or(VoxelShape.box(0, y0, 0, 1, y0 + 0.5, 1), plate(d, -1, 0.5));
    }
}
