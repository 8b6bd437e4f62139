// Stand-in for the game's chunk position (16 x 16 columns), packed into a long.
package net.minecraft.world.level;

public final class ChunkPos {
    private ChunkPos() {}

    public static long pack(int x, int z) { return (long) x & 0xFFFFFFFFL | ((long) z & 0xFFFFFFFFL) << 32; }
}
