// Stand-in for Minecraft's FlatLevelSource (the host is not available here): a plain replacement.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.blending.Blender;

/**
 * The real class reads its layers, biome and height from flat-world settings. This stub takes no
 * settings and gives every column the same fixed layers from stateAt. Its codec ignores the input
 * it decodes.
 */
public class FlatLevelSource extends ChunkGenerator {
    public static final Codec<FlatLevelSource> CODEC = json -> new FlatLevelSource();
    public static final int SURFACE = 63, HEIGHT = 256;
    public FlatLevelSource() { super(new FixedBiomeSource(new ResourceLocation("minecraft", "plains"))); }
    public static BlockState stateAt(int y) { return (y == 0 ? Blocks.f_50752_ : y > 0 && y < SURFACE ? Blocks.f_50069_ : y == SURFACE ? Blocks.f_50440_ : Blocks.f_50016_).m_49966_(); }
    protected Codec<? extends ChunkGenerator> m_6909_() { return CODEC; }
    public CompletableFuture<ChunkAccess> m_213974_(Executor e, Blender b, RandomState r, StructureManager s, ChunkAccess chunk) {
        BlockPos.MutableBlockPos p = new BlockPos.MutableBlockPos();
        for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) for (int y = 0; y <= SURFACE; y++)
            chunk.m_6978_(p.m_122178_(chunk.pos.m_45604_() + x, y, chunk.pos.m_45605_() + z), stateAt(y), false);
        return CompletableFuture.completedFuture(chunk);
    }
    public NoiseColumn m_214184_(int x, int z, LevelHeightAccessor l, RandomState r) {
        BlockState[] column = new BlockState[HEIGHT];
        for (int y = 0; y < HEIGHT; y++) column[y] = stateAt(y);
        return new NoiseColumn(0, column);
    }
    public int m_214096_(int x, int z, Heightmap.Types t, LevelHeightAccessor l, RandomState r) { return SURFACE + 1; }
    public void m_213679_(WorldGenRegion g, long seed, RandomState r, BiomeManager m, StructureManager s, ChunkAccess chunk, GenerationStep.Carving k) {}
    public void m_214194_(WorldGenRegion g, StructureManager s, RandomState r, ChunkAccess chunk) {}
    public void m_6929_(WorldGenRegion g) {}
    public int m_6331_() { return HEIGHT; }
    public int m_6337_() { return SURFACE; }
    public int m_142062_() { return 0; }
    public void m_213600_(List<String> i, RandomState r, BlockPos q) {}
}
