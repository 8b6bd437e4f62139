package com.ixlarex.stackstorage.neoforge.gametest;

import com.ixlarex.stackstorage.quickstack.PathDistance;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;

/**
 * The in-world half of {@link PathDistance}: the flood, measured in blocks, so a passable obstacle must
 * cost its real length of walking, and an impassable one must cost the whole walk around.
 *
 * <p>{@link GameTestHelper} coordinates are relative to the structure; the level takes absolute ones, so
 * every position handed to the flood goes through {@link GameTestHelper#absolutePos}.
 */
public class PathDistanceGameTests {

    /** The search radius used for most cases. */
    private static final int RADIUS = 5;

    /** Where the flood starts, together with the block above it. */
    private static final BlockPos START = new BlockPos(1, 1, 5);

    /**
     * The extent of the test room in structure coordinates: z runs from 0 to 10 and y from 0 to 4.
     * A wall spanning these at one x seals the room from side to side.
     */
    private static final int ROOM_SIDE = 11;
    private static final int ROOM_HEIGHT = 5;

    /**
     * Across open floor the flood costs exactly the straight-line distance.
     */
    public static void openSpaceMatchesStraightLine(GameTestHelper helper) {
        BlockPos goal = new BlockPos(4, 1, 5);
        // From START (1,1,5) to (4,1,5) is 3 blocks along x, well inside RADIUS. The cost is a
        // double, so it is compared with a tolerance.
        Double cost = measure(helper, goal, RADIUS);
        check(helper, cost != null && Math.abs(cost - 3) < 1e-6,
                "expected a clear distance of 3, got " + cost);
        helper.succeed();
    }

    /**
     * A full-height wall: out of range on a small budget, then counted in full once there is room to go
     * over it.
     */
    public static void wallPutsContainerOutOfReach(GameTestHelper helper) {
        // The wall at x = 2 stands between the start at x = 1 and the goal at x = 4.
        wallAt(helper, 2);
        BlockPos goal = new BlockPos(4, 1, 5);
        check(helper, measure(helper, goal, RADIUS) == null,
                "a container behind a wall should not be within " + RADIUS);
        // A budget of 20 leaves room for the detour over the wall. A cost above RADIUS shows the
        // wall was paid for rather than walked through.
        Double distance = measure(helper, goal, 20);
        check(helper, distance != null && distance > RADIUS,
                "the route over the wall should exist but be longer than " + RADIUS + ", got " + distance);
        helper.succeed();
    }

    /**
     * A closed door in a wall stops the flood; the same door opened lets it straight through.
     */
    public static void closedDoorBlocksOpenDoorPasses(GameTestHelper helper) {
        // The wall at x = 3 is later cut by the door at (3,1,5) and (3,2,5). The door overwrites
        // two of the wall's stone blocks.
        wallAt(helper, 3);
        BlockPos goal = new BlockPos(5, 1, 5);
        placeDoor(helper, new BlockPos(3, 1, 5), false);
        check(helper, measure(helper, goal, RADIUS) == null, "a closed door should block the way");
        // The open door is placed over the closed one in the same two cells. An open passage from
        // x = 1 to x = 5 costs 4, the same as open floor.
        placeDoor(helper, new BlockPos(3, 1, 5), true);
        Double distance = measure(helper, goal, RADIUS);
        check(helper, distance != null && Math.abs(distance - 4) < 1e-6,
                "an open door should let the flood straight through, got " + distance);
        helper.succeed();
    }

    /**
     * A diagonal step between two solid columns must not be taken.
     */
    public static void diagonalCannotCutACorner(GameTestHelper helper) {
        // This test uses its own single start rather than START. The budget is doubled to 10 so a
        // detour around the columns can still be measured.
        BlockPos start = new BlockPos(4, 1, 4);
        BlockPos goal = new BlockPos(5, 1, 5);
        // Both tiles flanking the diagonal step are solid, so the goal can only be reached the long way round.
        column(helper, 5, 4);
        column(helper, 4, 5);
        Map<BlockPos, Double> distance = PathDistance.measure(
                helper.getLevel(),
                List.of(helper.absolutePos(start)),
                Set.of(helper.absolutePos(goal)),
                RADIUS * 2);
        Double cost = distance.get(helper.absolutePos(goal));
        // A cost near the diagonal length would mean the flood cut the corner.
        check(helper, cost != null && cost > Math.sqrt(2) + 0.5,
                "the flood slipped through the corner: cost " + cost);
        helper.succeed();
    }

    // ---- helpers

    /**
     * The flood out to {@code radius} from both START blocks, as the exact distance at the goal.
     */
    private static Double measure(GameTestHelper helper, BlockPos goal, double radius) {
        // Both START and the block above it are seeded. A goal the flood does not reach within the
        // radius has no entry, so the result is null.
        BlockPos absoluteGoal = helper.absolutePos(goal);
        Map<BlockPos, Double> distance = PathDistance.measure(
                helper.getLevel(),
                List.of(helper.absolutePos(START), helper.absolutePos(START.above())),
                Set.of(absoluteGoal),
                radius);
        return distance.get(absoluteGoal);
    }

    /**
     * The full-height stone wall at a given {@code x}, across the whole test room.
     */
    private static void wallAt(GameTestHelper helper, int x) {
        // y starts at 0, so the wall replaces the floor layer too and covers the full room height
        // from 0 to 4.
        for (int y = 0; y < ROOM_HEIGHT; y++) {
            for (int z = 0; z < ROOM_SIDE; z++) {
                helper.setBlock(new BlockPos(x, y, z), Blocks.STONE);
            }
        }
    }

    /**
     * A single stone pillar spanning the full room height at one (x, z) tile.
     */
    private static void column(GameTestHelper helper, int x, int z) {
        for (int y = 0; y < ROOM_HEIGHT; y++) {
            helper.setBlock(new BlockPos(x, y, z), Blocks.STONE);
        }
    }

    /**
     * A tall door of the given state, both halves placed together.
     */
    private static void placeDoor(GameTestHelper helper, BlockPos lower, boolean open) {
        BlockState door = Blocks.OAK_DOOR.defaultBlockState()
                .setValue(DoorBlock.FACING, Direction.EAST)
                .setValue(DoorBlock.OPEN, open);
        // Notify clients and skip neighbour shape updates, so the halves don't react to each other.
        int flags = Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE;
        // The blocks are written straight into the level, so the positions must be converted to
        // absolute ones here. The lower half is placed before the upper half.
        helper.getLevel().setBlock(helper.absolutePos(lower),
                door.setValue(DoorBlock.HALF, DoubleBlockHalf.LOWER), flags);
        helper.getLevel().setBlock(helper.absolutePos(lower.above()),
                door.setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER), flags);
    }

    /**
     * {@code assertTrue} wants a component, not a string.
     */
    private static void check(GameTestHelper helper, boolean condition, String message) {
        helper.assertTrue(condition, Component.literal(message));
    }

}
