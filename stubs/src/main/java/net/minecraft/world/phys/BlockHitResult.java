// Stand-in for Minecraft's BlockHitResult (the host is not available here): a plain replacement.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {
    private final BlockPos pos;
    public BlockHitResult(Vec3 at, BlockPos pos) { super(at); this.pos = pos; }
    public static BlockHitResult miss(Vec3 at) { return new BlockHitResult(at, null); }
    public Type m_6662_() { return pos == null ? Type.MISS : Type.BLOCK; }
}
