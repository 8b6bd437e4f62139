// Stand-in for the game's loaded chunk: the flat world's blocks (stone below y 0) plus what was set, and block entities.
package net.minecraft.world.level.chunk;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class LevelChunk implements BlockGetter {
    private final Level level;
    private final Map<Long, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();

    public LevelChunk(Level level) {
        this.level = level;
    }

    public Level getLevel() { return level; }

    private BlockState generated(int y) { return y < 0 ? Blocks.STONE.defaultBlockState() : Blocks.AIR.defaultBlockState(); }

    @Override public BlockState getBlockState(BlockPos p) {
        if (level.isOutsideBuildHeight(p.getY())) return Blocks.AIR.defaultBlockState();
        BlockState s = states.get(p.asLong());
        return s != null ? s : generated(p.getY());
    }

    /**
     * Sets a block; a changed block type removes the old block entity and creates the new block's one,
     * the same type keeps its block entity with the new state. Returns the previous state, or null when nothing changed.
     */
    public BlockState setBlockState(BlockPos p, BlockState state) {
        if (level.isOutsideBuildHeight(p.getY())) return null;
        BlockState old = getBlockState(p);
        if (old.equals(state)) return null;
        if (state.equals(generated(p.getY()))) states.remove(p.asLong());
        else states.put(p.asLong(), state);
        BlockEntity be = blockEntities.get(p);
        if (be != null && old.getBlock() == state.getBlock()) {
            be.setBlockState(state);
        } else {
            if (be != null) {
                be.setRemoved();
                blockEntities.remove(p);
            }
            BlockEntity created = state.getBlock().newBlockEntity(p, state);
            if (created != null) {
                created.setLevel(level);
                blockEntities.put(p, created);
            }
        }
        return old;
    }

    @Override public BlockEntity getBlockEntity(BlockPos p) { return blockEntities.get(p); }

    public Map<BlockPos, BlockEntity> getBlockEntities() { return Collections.unmodifiableMap(blockEntities); }
}
