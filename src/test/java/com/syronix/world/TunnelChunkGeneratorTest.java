/*
 * Checks a chunk generator by filling fresh 128-row chunks through its m_213974_ call and reading
 * them back. The first test compares every block with the generator's static stateAt, expects 128
 * from both heightmaps in each column, probes fixed spots at the bottom, at the top and around
 * floorY(2), and matches its column query against the chunk. The second scans chunks until one
 * holds f_50087_ blocks and checks each one's block-entity id and loot table. The third checks
 * that spawns from findSpawn, for seeds 1 to 5, have open space at and above them and collision
 * below.
 */
package com.syronix.world;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.NoiseColumn;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import org.junit.jupiter.api.Test;

class TunnelChunkGeneratorTest {
    static final TunnelChunkGenerator GEN = new TunnelChunkGenerator(new FixedBiomeSource(new ResourceLocation("minecraft", "plains")));

    /**
     * Runnable::run runs any task handed to it on the calling thread, so join() does not wait on
     * another thread. The three nulls mean the fill must work without those arguments. The
     * assertion requires the same chunk object to come back, not a copy.
     */
    static LevelChunk generate(int cx, int cz) {
        // The 0 and 128 match the y loops from 0 to 127 and the heightmap value 128 that the tests
        // expect.
        LevelChunk chunk = new LevelChunk(new ChunkPos(cx, cz), 0, 128);
        assertSame(chunk, GEN.m_213974_(Runnable::run, null, null, null, chunk).join());
        return chunk;
    }

    @Test
    void filledChunkHoldsTheTunnels() {
        LevelChunk chunk = generate(0, 0);
        for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) {
            for (int y = 0; y < 128; y++) assertEquals(TunnelChunkGenerator.stateAt(x, y, z), chunk.getBlockState(x, y, z));
            // 128 is one above the top row, so both heightmaps must count every column as filled
            // up to y 127.
            assertEquals(128, chunk.m_6005_(Heightmap.Types.WORLD_SURFACE_WG).getFirstAvailable(x, z));
            assertEquals(128, chunk.m_6005_(Heightmap.Types.OCEAN_FLOOR_WG).getFirstAvailable(x, z));
        }
        assertTrue(chunk.getBlockState(4, 0, 4).m_60713_(Blocks.f_50752_));
        assertTrue(chunk.getBlockState(4, 127, 4).m_60713_(Blocks.f_50752_));
        int floor = TunnelChunkGenerator.floorY(2);
        assertTrue(chunk.getBlockState(1, floor + 1, 1).m_60795_());
        assertFalse(chunk.getBlockState(1, floor, 1).m_60795_());
        // The column query gets null as its last argument and must still give, for each y, the
        // same state as the filled chunk at x 5, z 9.
        NoiseColumn column = GEN.m_214184_(5, 9, chunk, null);
        for (int y = 0; y < 128; y++) assertEquals(chunk.getBlockState(5, y, 9), column.m_183556_(y));
    }

    @Test
    void everyChestGetsTheHomeLootTable() {
        int chests = 0;
        // Both loops stop once any chunk yields a chest, so at most 16 * 8 = 128 chunks are
        // generated, the count the failure message names.
        for (int cx = 0; cx < 16 && chests == 0; cx++) {
            for (int cz = 0; cz < 8 && chests == 0; cz++) {
                LevelChunk chunk = generate(cx, cz);
                for (int x = 0; x < 16; x++) for (int z = 0; z < 16; z++) for (int y = 0; y < 128; y++) {
                    // Chunk (2, 3) with local (5, y, 7) gives world (37, y, 55). The m_8055_
                    // lookup and the tag's x, y and z are compared in these world coordinates.
                    BlockPos pos = new BlockPos(cx * 16 + x, y, cz * 16 + z);
                    if (!chunk.m_8055_(pos).m_60713_(Blocks.f_50087_)) continue;
                    chests++;
                    // Matching x, y and z picks this chest's entry out of all the chunk's
                    // block-entity tags. orElseThrow fails the test when a chest has no tag at its
                    // position.
                    CompoundTag tag = chunk.blockEntityTags().stream().filter(t -> t.m_128451_("x") == pos.m_123341_()
                            && t.m_128451_("y") == pos.m_123342_() && t.m_128451_("z") == pos.m_123343_()).findFirst().orElseThrow();
                    assertEquals("minecraft:chest", tag.m_128461_("id"));
                    assertEquals("rot:chests/home", tag.m_128461_("LootTable"));
                }
            }
        }
        assertTrue(chests > 0, "no chest in 128 chunks");
    }

    @Test
    void spawnStandsOnFloorWithHeadroom() {
        for (long seed = 1; seed <= 5; seed++) {
            BlockPos spawn = TunnelChunkGenerator.findSpawn(RandomSource.m_216335_(seed));
            // The arithmetic shift turns world x and z into chunk coordinates and rounds down, so
            // x -20 gives chunk -2.
            LevelChunk chunk = generate(spawn.m_123341_() >> 4, spawn.m_123343_() >> 4);
            BlockState below = chunk.m_8055_(spawn.m_7495_());
            assertTrue(chunk.m_8055_(spawn).m_60795_() && chunk.m_8055_(spawn.m_7494_()).m_60795_(), "headroom at " + spawn);
            assertFalse(below.m_60812_(chunk, spawn.m_7495_()).m_83281_(), "floor at " + spawn);
        }
    }
}
