// Stand-in for Minecraft's CandleBlock (the host is not available here): a plain replacement.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.VoxelShape;

public class CandleBlock extends Block {
    public static final Property<Integer> f_152790_ = Property.of("candles", 1, 2, 3, 4);
    public static final Property<Boolean> f_152791_ = Property.of("lit", false, true);
    public CandleBlock(String id) { super(id, VoxelShape.empty(), false, f_152790_, f_152791_); }
}
