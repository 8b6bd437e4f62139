// Stand-in for the game's client-side level; reads through to the integrated server's level.
package net.minecraft.client.multiplayer;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ClientLevel extends Level {
    private final ServerLevel server;

    public ClientLevel(ServerLevel server) { this.server = server; }

    @Override public BlockState getBlockState(BlockPos pos) { return server.getBlockState(pos); }

    @Override public long getGameTime() { return server.getGameTime(); }
}
