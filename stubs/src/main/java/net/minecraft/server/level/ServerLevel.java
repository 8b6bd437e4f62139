// Stand-in for the game's server level: the flat overworld (stone below y 0, air above), block entities, game time, players.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;

public class ServerLevel extends Level {
    /** Receives every sound played, e.g. "entity.item.pickup at 3 0 4 (players, volume 0.3, pitch 1.2)". */
    public Consumer<String> soundListener = sound -> {};

    private final ServerChunkCache chunkSource = new ServerChunkCache(this);
    private final List<ServerPlayer> players = new ArrayList<>();
    private long gameTime;


    public ServerChunkCache getChunkSource() { return chunkSource; }
    public List<ServerPlayer> players() { return Collections.unmodifiableList(players); }
    public void addPlayer(ServerPlayer p) { if (!players.contains(p)) players.add(p); }
    public void removePlayer(ServerPlayer p) { players.remove(p); }

    @Override public long getGameTime() { return gameTime; }
    /** One tick of the level. */
    public void tick() { gameTime++; }

    /** The chunk holding pos, loaded on first touch. */
    public LevelChunk getChunkAt(BlockPos pos) { return chunkSource.getChunk(pos.getX() >> 4, pos.getZ() >> 4); }

    /** Loads the chunks within radius chunks of a block position (where a player stands). */
    public void loadChunksAround(double x, double z, int radius) {
        int cx = (int) Math.floor(x) >> 4, cz = (int) Math.floor(z) >> 4;
        for (int dx = -radius; dx <= radius; dx++)
            for (int dz = -radius; dz <= radius; dz++) chunkSource.getChunk(cx + dx, cz + dz);
    }

    @Override public BlockState getBlockState(BlockPos pos) {
        return isOutsideBuildHeight(pos.getY()) ? Blocks.AIR.defaultBlockState() : getChunkAt(pos).getBlockState(pos);
    }

    @Override public BlockEntity getBlockEntity(BlockPos pos) {
        return isOutsideBuildHeight(pos.getY()) ? null : getChunkAt(pos).getBlockEntity(pos);
    }

    /** Sets a block (flags are accepted but nothing reacts to neighbours); true when it changed. */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        return !isOutsideBuildHeight(pos.getY()) && getChunkAt(pos).setBlockState(pos, state) != null;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }

    public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        Identifier id = sound.location();
        String name = id.getNamespace().equals("minecraft") ? id.getPath() : id.toString();
        soundListener.accept(name + " at " + pos.getX() + " " + pos.getY() + " " + pos.getZ()
                + " (" + source.getName() + ", volume " + volume + ", pitch " + pitch + ")");
    }
}
