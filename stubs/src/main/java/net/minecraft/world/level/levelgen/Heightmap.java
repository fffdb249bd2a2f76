// Stand-in for Minecraft's Heightmap (the host is not available here): a plain replacement.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE_WG(s -> !s.m_60795_()), WORLD_SURFACE(s -> !s.m_60795_()), OCEAN_FLOOR_WG(Types::solid),
        MOTION_BLOCKING(Types::solid), MOTION_BLOCKING_NO_LEAVES(s -> solid(s) && !(s.m_60734_() instanceof LeavesBlock));
        private final Predicate<BlockState> counts;
        Types(Predicate<BlockState> counts) { this.counts = counts; }
        private static boolean solid(BlockState s) { return !s.m_60812_(null, null).m_83281_(); }
    }

    private final ChunkAccess chunk;
    private final Types type;
    private final int[] firstAvailable = new int[256];
    public Heightmap(ChunkAccess chunk, Types type) {
        this.chunk = chunk; this.type = type;
        // Unlike the real class, which starts empty and is filled by a separate priming pass, this
        // constructor scans every column of the chunk at once.
        for (int i = 0; i < 256; i++) firstAvailable[i] = scan(i & 15, i >> 4, chunk.minY + chunk.height - 1);
    }
    public int getFirstAvailable(int localX, int localZ) { return firstAvailable[localZ << 4 | localX]; }
    public boolean m_64249_(int localX, int y, int localZ, BlockState state) {
        int i = localZ << 4 | localX, top = firstAvailable[i];
        if (type.counts.test(state)) { if (y < top) return false; firstAvailable[i] = y + 1; return true; }
        if (y != top - 1) return false;
        firstAvailable[i] = scan(localX, localZ, y - 1);
        return true;
    }
    private int scan(int localX, int localZ, int from) {
        int bx = chunk.pos.m_45604_() + localX, bz = chunk.pos.m_45605_() + localZ;
        for (int y = from; y >= chunk.minY; y--) if (type.counts.test(chunk.getBlockState(bx, y, bz))) return y + 1;
        return chunk.minY;
    }
}
