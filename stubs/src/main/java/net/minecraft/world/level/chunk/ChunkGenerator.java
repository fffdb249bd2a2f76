// Stand-in for Minecraft's ChunkGenerator (the host is not available here): a plain replacement.
package net.minecraft.world.level.chunk;

import com.mojang.serialization.Codec;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;

public abstract class ChunkGenerator {
    private final BiomeSource biomeSource;
    public ChunkGenerator(BiomeSource biomeSource) { this.biomeSource = biomeSource; }
    public BiomeSource m_62218_() { return biomeSource; }
    protected abstract Codec<? extends ChunkGenerator> m_6909_();
    public abstract CompletableFuture<ChunkAccess> m_213974_(Executor e, Blender b, RandomState r, StructureManager s, ChunkAccess c);
    public abstract NoiseColumn m_214184_(int x, int z, LevelHeightAccessor l, RandomState r);
    public abstract int m_214096_(int x, int z, Heightmap.Types t, LevelHeightAccessor l, RandomState r);
    public abstract void m_213679_(WorldGenRegion g, long seed, RandomState r, BiomeManager m, StructureManager s, ChunkAccess c, GenerationStep.Carving k);
    public abstract void m_214194_(WorldGenRegion g, StructureManager s, RandomState r, ChunkAccess c);
    public abstract void m_6929_(WorldGenRegion g);
    public abstract int m_6331_();
    public abstract int m_6337_();
    public abstract int m_142062_();
    public abstract void m_213600_(List<String> i, RandomState r, BlockPos p);
}
