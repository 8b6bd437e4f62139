package com.ixlarex.stackstorage.gametest;

import com.ixlarex.stackstorage.quickstack.PathDistance;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraftforge.gametest.GameTestHolder;

@GameTestHolder("stackstorage")
public class PathDistanceGameTests {

    private static final int ROOM_HEIGHT = 5;
    private static final int ROOM_SIDE = 11;
    private static final int RADIUS = 5;

    /**
     * z = 5 is the middle of the ROOM_SIDE rows 0 to 10.
     */
    private static final BlockPos START = new BlockPos(1, 1, 5);

    /** A straight walk down the middle of an empty room is worth exactly its length. */
    @GameTest(template = "stackstorage:open_room")
    public static void openSpaceMatchesStraightLine(GameTestHelper helper) {
        BlockPos goal = new BlockPos(4, 1, 5);

        Double cost = measure(helper, goal, RADIUS);

        // 3.0 is the three one-block steps from x = 1 to x = 4 along z = 5; the tolerance allows
        // for floating-point sums.
        helper.assertTrue(cost != null && Math.abs(cost - 3.0) < 1.0E-6,
                "expected a clear distance of 3, got " + cost);
        helper.succeed();
    }

    /**
     * A container just out of reach on the far side of a wall, which a straight-line measure
     * would put inside the radius.
     */
    @GameTest(template = "stackstorage:open_room")
    public static void wallPutsContainerOutOfReach(GameTestHelper helper) {
        wallAt(helper, 2);

        BlockPos goal = new BlockPos(4, 1, 5);

        // The straight-line gap is only 3, under RADIUS, so a null here shows it is the wall that
        // keeps the goal out.
        helper.assertTrue(measure(helper, goal, RADIUS) == null,
                "a container behind a wall should not be within " + RADIUS);

        /* The route is still there if you walk around it, just far longer. This is what separates
         * "out of reach" from "unreachable". */
        Double detour = measure(helper, goal, 4.0 * RADIUS);
        helper.assertTrue(detour != null && detour > RADIUS,
                "the route over the wall should exist but be longer than " + RADIUS + ", got " + detour);
        helper.succeed();
    }

    /** A closed door in a wall blocks the flood; the same door opened lets it straight through. */
    @GameTest(template = "stackstorage:open_room")
    public static void closedDoorBlocksOpenDoorPasses(GameTestHelper helper) {
        wallAt(helper, 3);
        BlockPos goal = new BlockPos(5, 1, 5);

        // The door replaces two wall blocks at z = 5, leaving it as the only opening in the wall.
        placeDoor(helper, new BlockPos(3, 1, 5), false);
        helper.assertTrue(measure(helper, goal, RADIUS) == null,
                "a closed door should block the way");

        // Placing again overwrites the closed door in place; the route is then the straight 4
        // steps from x = 1 to x = 5.
        placeDoor(helper, new BlockPos(3, 1, 5), true);
        Double cost = measure(helper, goal, RADIUS);
        helper.assertTrue(cost != null && Math.abs(cost - 4.0) < 1.0E-6,
                "an open door should let the flood straight through, got " + cost);
        helper.succeed();
    }

    /** A diagonal step between two blocked orthogonal neighbours is not allowed. */
    @GameTest(template = "stackstorage:open_room")
    public static void diagonalCannotCutACorner(GameTestHelper helper) {
        /* Stone columns on (5,4) and (4,5) leave only the corner-cutting diagonal from (4,4) to
         * (5,5); any allowed route goes around the columns and costs well over sqrt(2). */
        BlockPos start = new BlockPos(4, 1, 4);
        BlockPos goal = new BlockPos(5, 1, 5);

        column(helper, 5, 4);
        column(helper, 4, 5);

        // Called directly because measure always starts at START.
        Double cost = PathDistance
                .measure(helper.getLevel(), List.of(helper.absolutePos(start)), Set.of(helper.absolutePos(goal)), 10.0)
                .get(helper.absolutePos(goal));

        // sqrt(2) is about 1.41; the margin of 0.5 tells a squeezed diagonal apart from any route
        // around the columns.
        helper.assertTrue(cost != null && cost > Math.sqrt(2.0) + 0.5,
                "the flood slipped through the corner: cost " + cost);
        helper.succeed();
    }

    /**
     * Returns null when the goal is not reached within radius, since only reached positions are
     * keys of the map. Positions are given relative to the test and converted to level
     * coordinates.
     */
    private static Double measure(GameTestHelper helper, BlockPos goal, double radius) {
        /* The start covers both the feet and the head block of a standing player. */
        BlockPos absoluteGoal = helper.absolutePos(goal);
        Map<BlockPos, Double> reached = PathDistance.measure(helper.getLevel(), List.of(
                helper.absolutePos(START),
                helper.absolutePos(START.above())), Set.of(absoluteGoal), radius);
        return reached.get(absoluteGoal);
    }

    /**
     * Fills every layer and every z at this x, a full ROOM_HEIGHT by ROOM_SIDE cross-section.
     */
    private static void wallAt(GameTestHelper helper, int x) {
        for (int y = 0; y < ROOM_HEIGHT; y++) {
            for (int z = 0; z < ROOM_SIDE; z++) {
                helper.setBlock(new BlockPos(x, y, z), Blocks.STONE);
            }
        }
    }

    private static void column(GameTestHelper helper, int x, int z) {
        for (int y = 0; y < ROOM_HEIGHT; y++) {
            helper.setBlock(new BlockPos(x, y, z), Blocks.STONE);
        }
    }

    private static void placeDoor(GameTestHelper helper, BlockPos lower, boolean open) {
        BlockState door = Blocks.OAK_DOOR.defaultBlockState()
                .setValue(DoorBlock.FACING, Direction.EAST)
                .setValue(DoorBlock.OPEN, open);
        /* No neighbour shape updates, so the first half is not dropped before the second is set. */
        int flags = Block.UPDATE_CLIENTS | Block.UPDATE_KNOWN_SHAPE;
        // Lower half first, then upper; both carry the same FACING and OPEN values.
        helper.getLevel().setBlock(helper.absolutePos(lower), door.setValue(DoorBlock.HALF, DoubleBlockHalf.LOWER), flags);
        helper.getLevel().setBlock(helper.absolutePos(lower.above()), door.setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER), flags);
    }
}
