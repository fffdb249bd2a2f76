// Stand-in for Minecraft's ServerLevel (the host is not available here): a plain replacement.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;

public class ServerLevel extends Level implements ServerLevelAccessor {
    public static final int VIEW_DISTANCE = 8;
    public final MinecraftServer server;
    private final ChunkGenerator generator;
    private final Map<Long, LevelChunk> chunks = new HashMap<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> key, DimensionType type, ChunkGenerator generator) { super(key, type, false); this.server = server; this.generator = generator; }

    /**
     * Unlike Minecraft, chunks are generated synchronously on first touch and kept in memory,
     * never unloaded or saved.
     */
    private LevelChunk chunk(BlockPos p) {
        int cx = p.m_123341_() >> 4, cz = p.m_123343_() >> 4;
        long k = (long) cx << 32 | (cz & 0xffffffffL);
        LevelChunk c = chunks.get(k);
        if (c == null) {
            c = new LevelChunk(new ChunkPos(cx, cz), dimensionType().minY(), dimensionType().height());
            generator.m_213974_(null, null, null, null, c).join();
            chunks.put(k, c);
        }
        return c;
    }
    public BlockState m_8055_(BlockPos p) { return chunk(p).getBlockState(p.m_123341_(), p.m_123342_(), p.m_123343_()); }
    public void setBlock(BlockPos p, BlockState state) { chunk(p).m_6978_(p, state, false); }
    /**
     * Counts a position as loaded when it is within eight chunks of any player on both axes.
     */
    public boolean m_46749_(BlockPos p) {
        for (Player pl : players()) if (Math.abs((pl.m_146903_() >> 4) - (p.m_123341_() >> 4)) <= VIEW_DISTANCE && Math.abs((pl.m_146907_() >> 4) - (p.m_123343_() >> 4)) <= VIEW_DISTANCE) return true;
        return false;
    }
    /**
     * Fixed spawn point; Minecraft reads it from the level's saved data.
     */
    public BlockPos m_220360_() { return new BlockPos(0, 64, 0); }
    public BlockPos m_5452_(Heightmap.Types type, BlockPos p) { return new BlockPos(p.m_123341_(), chunk(p).m_6005_(type).getFirstAvailable(p.m_123341_() & 15, p.m_123343_() & 15), p.m_123343_()); }
    public DamageSource damage(String typeId, Entity attacker) {
        return new DamageSource(m_9598_().m_175515_(Registries.f_268580_).m_246971_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(typeId))), attacker);
    }
}
