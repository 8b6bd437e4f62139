// Stand-in for the game's game-test helper: a test area at an origin in a level, and assertions.
package net.minecraft.gametest.framework;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class GameTestHelper {
    private final ServerLevel level;
    private final BlockPos origin;
    private boolean succeeded;

    /** Loads the chunks around the area (origin .. origin + 15 in x and z), as placing a structure would. */
    public GameTestHelper(ServerLevel level, BlockPos origin) {
        this.level = level;
        this.origin = origin;
        level.loadChunksAround(origin.getX() + 8, origin.getZ() + 8, 2);
    }

    public ServerLevel getLevel() { return level; }
    public BlockPos absolutePos(BlockPos relative) { return origin.offset(relative); }
    public void setBlock(BlockPos relative, Block block) { setBlock(relative, block.defaultBlockState()); }
    public void setBlock(BlockPos relative, BlockState state) { level.setBlock(absolutePos(relative), state, 3); }

    public void assertTrue(boolean condition, Component message) {
        if (!condition) throw new GameTestAssertException(message);
    }

    public void succeed() { succeeded = true; }
    public boolean hasSucceeded() { return succeeded; }
}
