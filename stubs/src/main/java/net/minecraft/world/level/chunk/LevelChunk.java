// Stand-in for Minecraft's LevelChunk (the host is not available here): a plain replacement.
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.ChunkPos;

public class LevelChunk extends ChunkAccess {
    public LevelChunk(ChunkPos pos, int minY, int height) { super(pos, minY, height); }
}
