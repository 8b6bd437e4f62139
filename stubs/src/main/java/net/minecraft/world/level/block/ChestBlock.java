// Stand-in for the game's chest block, single or one half of a double chest.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.CompoundContainer;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class ChestBlock extends Block {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final EnumProperty<ChestType> TYPE = BlockStateProperties.CHEST_TYPE;

    public ChestBlock() { super(true, FACING, TYPE); }

    @Override public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return new ChestBlockEntity(pos, state); }

    // Convention: a LEFT half's partner is at facing.getClockWise(), a RIGHT half's at facing.getCounterClockWise(); joined, the RIGHT half is slots 0-26 and the LEFT half 27-53.
    public static Direction getConnectedDirection(BlockState state) {
        Direction facing = state.getValue(FACING);
        return state.getValue(TYPE) == ChestType.LEFT ? facing.getClockWise() : facing.getCounterClockWise();
    }

    /**
     * The chest's container: its own 27 slots, or both halves as one 54-slot container when the
     * neighbour in the connected direction is the matching other half (same facing, opposite type).
     * Null when there is no chest block entity at pos.
     */
    public static Container getContainer(ChestBlock block, BlockState state, Level level, BlockPos pos, boolean ignoreBlocked) {
        if (!(level.getBlockEntity(pos) instanceof ChestBlockEntity self)) return null;
        ChestType type = state.getValue(TYPE);
        if (type == ChestType.SINGLE) return self;
        BlockPos otherPos = pos.relative(getConnectedDirection(state));
        BlockState other = level.getBlockState(otherPos);
        if (!(other.getBlock() instanceof ChestBlock) || other.getValue(FACING) != state.getValue(FACING)
                || other.getValue(TYPE) != type.getOpposite()
                || !(level.getBlockEntity(otherPos) instanceof ChestBlockEntity partner)) return self;
        return type == ChestType.RIGHT ? new CompoundContainer(self, partner) : new CompoundContainer(partner, self);
    }
}
