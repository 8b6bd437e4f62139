// Stand-in for the game's trapdoor: collides only when closed.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.VoxelShape;

public class TrapDoorBlock extends Block {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final BooleanProperty OPEN = BlockStateProperties.OPEN;

    public TrapDoorBlock() { super(true, FACING, OPEN); }

    /**
     * The game's trapdoor collides as a thin slab when shut and a thin panel when open.
     */
    @Override public VoxelShape getCollisionShape(BlockState state) { return state.getValue(OPEN) ? VoxelShape.EMPTY : VoxelShape.BLOCK; }
}
