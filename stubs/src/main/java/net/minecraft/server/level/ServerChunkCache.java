// Stand-in for the game's server chunk source: the loaded chunks.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;

public class ServerChunkCache {
    private final ServerLevel level;
    private final Map<Long, LevelChunk> chunks = new HashMap<>();

    ServerChunkCache(ServerLevel level) { this.level = level; }

    /** The chunk if it is loaded, else null (never loads). */
    public LevelChunk getChunkNow(int x, int z) { return chunks.get(ChunkPos.pack(x, z)); }

    /** The chunk, loading (generating) it when needed. */
    public LevelChunk getChunk(int x, int z) { return chunks.computeIfAbsent(ChunkPos.pack(x, z), k -> new LevelChunk(level)); }

}
