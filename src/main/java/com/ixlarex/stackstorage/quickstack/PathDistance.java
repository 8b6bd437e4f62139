/*
 * Finds walking distances over packed long block positions: measure runs Dijkstra using the 26
 * precomputed neighbour offsets and their costs, and asks a per-call Terrain cache whether each
 * cell can be passed. Target cells end a path rather than extend it, so a solid container can be
 * reached but never walked through. cornersClear adds the rule that every axis-aligned cell beside
 * a diagonal step must be open. A new Terrain is built for each measure call, so block changes
 * show up on the next call.
 */
package com.ixlarex.stackstorage.quickstack;

import it.unimi.dsi.fastutil.longs.Long2BooleanOpenHashMap;
import it.unimi.dsi.fastutil.longs.Long2DoubleOpenHashMap;
import it.unimi.dsi.fastutil.longs.LongOpenHashSet;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.chunk.LevelChunk;

/**
 * Computes the shortest path distance from start cells to nearby target cells, stepping through
 * the 26-neighborhood of each cell. Paths only pass through cells without collision and through
 * open doors, trapdoors and fence gates, and never cut diagonally past blocked corners.
 */
public final class PathDistance {

    /**
     * Index i of STEPS pairs with STEP_COSTS[i]; both are filled once by the static block below.
     */
    private static final int[][] STEPS = new int[26][];
    private static final double[] STEP_COSTS = new double[26];

    static {
        int i = 0;
        for (int dx = -1; dx <= 1; dx++) {
            for (int dy = -1; dy <= 1; dy++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx == 0 && dy == 0 && dz == 0) continue;
                    STEPS[i] = new int[]{dx, dy, dz};
                    // Cost is the Euclidean step length: 1 for a face step, about 1.414 for an
                    // edge step, about 1.732 for a corner step.
                    STEP_COSTS[i] = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    i++;
                }
            }
        }
    }

    private PathDistance() {
    }

    /**
     * Dijkstra from the given start cells toward the target cells, expanding only up to maxDistance.
     *
     * @return distance of every reachable target cell (absent when out of reach)
     */
    public static Map<BlockPos, Double> measure(ServerLevel level, Collection<BlockPos> starts, Set<BlockPos> targets, double maxDistance) {
        Map<BlockPos, Double> result = new HashMap<>();
        if (targets.isEmpty()) return result;

        LongOpenHashSet targetCells = new LongOpenHashSet();
        for (BlockPos target : targets) targetCells.add(target.asLong());

        Terrain terrain = new Terrain(level);
        Long2DoubleOpenHashMap bestDistance = new Long2DoubleOpenHashMap();
        // Cells not yet reached read as infinity, so any real distance passes the improvement
        // check in the loop.
        bestDistance.defaultReturnValue(Double.POSITIVE_INFINITY);
        PriorityQueue<Node> queue = new PriorityQueue<>();

        for (BlockPos start : starts) {
            // Start cells are seeded without an openness check, so the player's own cells never
            // block the search.
            bestDistance.put(start.asLong(), 0D);
            queue.add(new Node(start.asLong(), 0D));
            // A start cell can itself be a target, e.g. the chest the player stands on.
            if (targetCells.contains(start.asLong())) result.put(start, 0D);
        }

        while (!queue.isEmpty()) {
            Node current = queue.poll();
            // The queue can hold stale entries for a cell that was later reached more cheaply;
            // skipping them expands each cell only at its best distance.
            if (current.distance > bestDistance.get(current.cell)) continue;

            int cx = BlockPos.getX(current.cell);
            int cy = BlockPos.getY(current.cell);
            int cz = BlockPos.getZ(current.cell);

            for (int i = 0; i < STEPS.length; i++) {
                double newDistance = current.distance + STEP_COSTS[i];
                // Bounds the search: from a cell at 4.0 with maxDistance 5, a face step to 5.0 is
                // allowed but an edge step to about 5.41 is not.
                if (newDistance > maxDistance) continue;

                int[] step = STEPS[i];
                long neighbor = BlockPos.asLong(cx + step[0], cy + step[1], cz + step[2]);
                boolean isTarget = targetCells.contains(neighbor);
                // Map checks run before isOpen so terrain is only looked up for cells that would
                // improve.
                if (newDistance >= bestDistance.get(neighbor)) continue;
                // Targets skip the openness test because containers such as chests have a
                // collision shape; they are recorded but never queued, so no path continues
                // through one.
                if (!isTarget && !terrain.isOpen(neighbor)) continue;
                if (!cornersClear(terrain, cx, cy, cz, step)) continue;

                bestDistance.put(neighbor, newDistance);
                if (isTarget) {
                    // A later, shorter route to the same target overwrites this entry.
                    result.put(BlockPos.of(neighbor), newDistance);
                } else {
                    queue.add(new Node(neighbor, newDistance));
                }
            }
        }

        return result;
    }

    /**
     * Diagonal moves must not clip the corners of solid blocks.
     */
    private static boolean cornersClear(Terrain terrain, int cx, int cy, int cz, int[] step) {
        // Bits 1, 2 and 4 mark which axes the step moves on.
        int diagonal = (step[0] != 0 ? 1 : 0) | (step[1] != 0 ? 2 : 0) | (step[2] != 0 ? 4 : 0);
        // Walks the non-empty proper subsets of those bits: step (1,1,0) gives diagonal 3 and
        // masks 2 then 1, checking (cx, cy+1, cz) and (cx+1, cy, cz); a single-axis step runs no
        // iteration; (1,1,1) checks six cells.
        for (int mask = diagonal - 1 & diagonal; mask > 0; mask = mask - 1 & diagonal) {
            long corner = BlockPos.asLong(
                    cx + ((mask & 1) != 0 ? step[0] : 0),
                    cy + ((mask & 2) != 0 ? step[1] : 0),
                    cz + ((mask & 4) != 0 ? step[2] : 0));
            // Corners get no target exception, so a container beside a diagonal blocks it.
            if (!terrain.isOpen(corner)) return false;
        }
        return true;
    }

    private record Node(long cell, double distance) implements Comparable<Node> {
        @Override
        public int compareTo(Node other) {
            // Orders by distance alone, so the queue polls the closest frontier cell first.
            return Double.compare(this.distance, other.distance);
        }
    }

    /**
     * Lazily caches cell openness, looking only at already loaded chunks.
     */
    private static final class Terrain {
        private final ServerLevel level;
        private final Map<Long, LevelChunk> chunks = new HashMap<>();
        private final Long2BooleanOpenHashMap open = new Long2BooleanOpenHashMap();

        Terrain(ServerLevel level) {
            this.level = level;
        }

        boolean isOpen(long cell) {
            // containsKey is needed because get returns false for uncached cells, which would look
            // like a blocked cell.
            if (open.containsKey(cell)) return open.get(cell);
            boolean result = computeOpen(cell);
            open.put(cell, result);
            return result;
        }

        private boolean computeOpen(long cell) {
            int y = BlockPos.getY(cell);
            if (level.isOutsideBuildHeight(y)) return false;

            int x = BlockPos.getX(cell);
            int z = BlockPos.getZ(cell);
            // HashMap.computeIfAbsent stores no mapping for a null result, so an unloaded chunk is
            // asked again for each new cell in it.
            LevelChunk chunk = chunks.computeIfAbsent(
                    ChunkPos.pack(x >> 4, z >> 4),
                    key -> level.getChunkSource().getChunkNow(x >> 4, z >> 4));
            if (chunk == null) return false;

            BlockPos pos = new BlockPos(x, y, z);
            BlockState state = chunk.getBlockState(pos);
            Block block = state.getBlock();
            // These blocks are passable exactly when their OPEN property is true, whatever their
            // collision shape.
            if (block instanceof DoorBlock || block instanceof TrapDoorBlock || block instanceof FenceGateBlock) {
                return state.getValue(BlockStateProperties.OPEN);
            }
            return state.getCollisionShape(chunk, pos).isEmpty();
        }
    }
}
