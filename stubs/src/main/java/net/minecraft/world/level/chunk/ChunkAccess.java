// Stand-in for Minecraft's ChunkAccess (the host is not available here): a plain replacement.
package net.minecraft.world.level.chunk;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public abstract class ChunkAccess implements BlockGetter, LevelHeightAccessor {
    public final ChunkPos pos;
    public final int minY, height;
    private final BlockState[][] sections;
    private final Map<Heightmap.Types, Heightmap> heightmaps = new EnumMap<>(Heightmap.Types.class);
    private final Map<BlockPos, CompoundTag> blockEntities = new LinkedHashMap<>();
    protected ChunkAccess(ChunkPos pos, int minY, int height) { this.pos = pos; this.minY = minY; this.height = height; sections = new BlockState[(height + 15) >> 4][]; }
    public ChunkPos m_7697_() { return pos; }
    public BlockState getBlockState(int x, int y, int z) {
        int i = y - minY;
        BlockState[] s = i < 0 || i >= height ? null : sections[i >> 4];
        BlockState b = s == null ? null : s[index(x, i, z)];
        return b == null ? Blocks.f_50016_.m_49966_() : b;
    }
    public BlockState m_8055_(BlockPos p) { return getBlockState(p.m_123341_(), p.m_123342_(), p.m_123343_()); }
    /**
     * isMoving is ignored and no placement or removal callbacks run here, whereas Minecraft's
     * LevelChunk passes that flag on to those callbacks.
     */
    public BlockState m_6978_(BlockPos p, BlockState state, boolean isMoving) {
        int x = p.m_123341_(), y = p.m_123342_(), z = p.m_123343_(), i = y - minY;
        if (i < 0 || i >= height) return null;
        BlockState old = getBlockState(x, y, z);
        if (sections[i >> 4] == null) sections[i >> 4] = new BlockState[4096];
        sections[i >> 4][index(x, i, z)] = state;
        if (!state.m_155947_()) blockEntities.remove(p);
        for (Heightmap h : heightmaps.values()) h.m_64249_(x & 15, y, z & 15, state);
        return old;
    }
    public Heightmap m_6005_(Heightmap.Types type) { return heightmaps.computeIfAbsent(type, t -> new Heightmap(this, t)); }
    public void m_5604_(CompoundTag tag) { blockEntities.put(new BlockPos(tag.m_128451_("x"), tag.m_128451_("y"), tag.m_128451_("z")), tag); }
    public List<CompoundTag> blockEntityTags() { return List.copyOf(blockEntities.values()); }
    private static int index(int x, int i, int z) { return (i & 15) << 8 | (z & 15) << 4 | (x & 15); }
}
