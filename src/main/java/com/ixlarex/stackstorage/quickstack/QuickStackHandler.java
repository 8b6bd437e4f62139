package com.ixlarex.stackstorage.quickstack;

import com.ixlarex.stackstorage.Config;
import com.ixlarex.stackstorage.network.QuickStackAnimationPacket;
import com.ixlarex.stackstorage.platform.Services;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.Vec3;

public class QuickStackHandler {

    private static final int COOLDOWN_TICKS = 10;
    private static final String COOLDOWN_KEY = "stackstorage:quick_stack_ready_at";
    /**
     * Camera margin added to the gameplay radius when broadcasting the client-side animation packet.
     */
    private static final int VIEW_MARGIN = 32;

    public static void performQuickStack(ServerPlayer player, Set<Item> lockedItems) {
        if (!player.isAlive() || player.isSpectator()) return;
        // Also starts the cooldown whenever it lets the call through, even if nothing ends up
        // moving.
        if (isOnCooldown(player)) return;

        ServerLevel level = player.level();
        int quickStackRadius = Config.quickStackRadius;

        List<ContainerEntry> containers = findNearbyContainers(level, player, quickStackRadius);
        if (containers.isEmpty()) return;
        // Nearest first, so each stack fills the closest containers before farther ones.
        containers.sort((a, b) -> Double.compare(a.distance, b.distance));

        // Perform actual transfer on server, collecting successful ones for client animation.
        List<QuickStackAnimationPacket.Transfer> transfers = new ArrayList<>();
        List<ItemStack> playerItems = player.getInventory().getNonEquipmentItems();
        // Stacks are shrunk in place, which is how the player's inventory loses the deposited
        // items.
        for (ItemStack stack : playerItems) {
            // Locked items are never deposited.
            if (stack.isEmpty() || lockedItems.contains(stack.getItem())) continue;
            Item item = stack.getItem();
            for (ContainerEntry entry : containers) {
                // One stack may spread over several containers; each receiving container adds one
                // animation transfer.
                if (transferToContainer(entry.container, stack)) {
                    entry.dirty = true;
                    transfers.add(new QuickStackAnimationPacket.Transfer(entry.pos, item));
                }
                if (stack.isEmpty()) break;
            }
        }

        // Persist modified containers.
        for (ContainerEntry entry : containers) {
            // Only containers that received items are marked changed.
            if (entry.dirty) entry.container.setChanged();
        }

        // Audio feedback + client-side animation (only when something actually moved).
        if (!transfers.isEmpty()) {
            // Needed because player stacks were changed in place, not through slot setters.
            player.getInventory().setChanged();
            level.playSound(null, player.blockPosition(), SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.3F, 1.2F);
            sendAnimation(player, level, quickStackRadius, transfers);
        }
    }

    private static void sendAnimation(ServerPlayer player, ServerLevel level, int radius, List<QuickStackAnimationPacket.Transfer> transfers) {
        // Animation originates from the player's chest, not feet.
        Vec3 playerCenter = new Vec3(player.getX(), player.getY() + player.getBbHeight() * 0.6, player.getZ());
        // Sends the animation to every player within the radius plus VIEW_MARGIN of this player.
        Services.PLATFORM.sendToPlayersNear(
                level, player.position(), radius + VIEW_MARGIN,
                new QuickStackAnimationPacket(playerCenter, transfers));
    }

    private static boolean isOnCooldown(ServerPlayer player) {
        long now = player.level().getGameTime();
        CompoundTag data = player.getPersistentData();
        long readyAt = data.getLongOr(COOLDOWN_KEY, 0L);
        // Cooldown only while readyAt lies in (now, now + 10]; e.g. readyAt 1010 blocks at 1000
        // and frees at 1010. A stored value further ahead than this code could have set is
        // ignored.
        if (readyAt > now && readyAt <= now + COOLDOWN_TICKS) return true;
        data.putLong(COOLDOWN_KEY, now + COOLDOWN_TICKS);
        return false;
    }

    private static List<ContainerEntry> findNearbyContainers(ServerLevel level, ServerPlayer player, int radius) {
        // Containers in range, each with the positions that deposit into it
        List<Candidate> candidates = new ArrayList<>();
        Set<BlockPos> processedPositions = new HashSet<>();
        // Squared distance (+1) for a loose pre-filter; the reachability search below does the real distance check
        double squaredRadius = (radius + 1D) * (radius + 1D);
        BlockPos origin = player.blockPosition();

        // Arithmetic shift floors, so x = -1 falls in chunk -1, not 0.
        int minChunkX = (origin.getX() - radius) >> 4;
        int maxChunkX = (origin.getX() + radius) >> 4;
        int minChunkZ = (origin.getZ() - radius) >> 4;
        int maxChunkZ = (origin.getZ() + radius) >> 4;

        // Iterate loaded chunks directly (instead of scanning a block volume) so this never
        // forces unloaded chunks to load.
        for (int chunkX = minChunkX; chunkX <= maxChunkX; chunkX++) {
            for (int chunkZ = minChunkZ; chunkZ <= maxChunkZ; chunkZ++) {
                LevelChunk chunk = level.getChunkSource().getChunkNow(chunkX, chunkZ);
                if (chunk == null) continue;

                for (BlockEntity be : chunk.getBlockEntities().values()) {
                    BlockPos pos = be.getBlockPos();
                    // Skips the second half of a double chest already handled through its partner.
                    if (be.isRemoved() || processedPositions.contains(pos)) continue;

                    // Cheap squared distance pre-check avoids wrapping every block entity in the volume.
                    if (pos.distToCenterSqr(player.getX(), player.getY(), player.getZ()) > squaredRadius) continue;

                    BlockState state = be.getBlockState();
                    Container container = null;
                    List<BlockPos> targets = List.of(pos);

                    if (state.getBlock() instanceof ChestBlock chestBlock) {
                        container = ChestBlock.getContainer(chestBlock, state, level, pos, false);
                        processedPositions.add(pos);
                        // A double chest can be reached through either half
                        if (state.getValue(ChestBlock.TYPE) != ChestType.SINGLE) {
                            // Both halves are marked processed, so the partner's block entity adds
                            // no second candidate.
                            BlockPos other = pos.relative(ChestBlock.getConnectedDirection(state));
                            processedPositions.add(other);
                            targets = List.of(pos, other);
                        }
                    } else if ((state.getBlock() instanceof BarrelBlock || state.getBlock() instanceof ShulkerBoxBlock)
                            && be instanceof Container c) {
                        container = c;
                    }

                    if (container != null) {
                        candidates.add(new Candidate(container, targets));
                    }
                }
            }
        }

        if (candidates.isEmpty()) return List.of();

        // Measure walking distance to all candidates; feet and the player's head block count as start.
        Set<BlockPos> allTargets = new HashSet<>();
        for (Candidate candidate : candidates) allTargets.addAll(candidate.targets());
        // Feet and head cells both start at distance 0; the radius caps the walking distance.
        Map<BlockPos, Double> distances = PathDistance.measure(level, List.of(origin, origin.above()), allTargets, radius);

        List<ContainerEntry> containers = new ArrayList<>();
        for (Candidate candidate : candidates) {
            BlockPos reached = null;
            double best = Double.POSITIVE_INFINITY;
            // Use the nearest reachable position of the container
            for (BlockPos target : candidate.targets()) {
                Double distance = distances.get(target);
                // Unreached halves are skipped; on equal distances the first listed half is kept.
                if (distance == null || distance >= best) continue;
                best = distance;
                reached = target;
            }
            // Containers with no reachable position are left out.
            if (reached != null) containers.add(new ContainerEntry(candidate.container(), reached, best));
        }

        return containers;
    }

    private static boolean transferToContainer(Container container, ItemStack stack) {
        boolean transferred = false;
        boolean typeExists = false;
        int size = container.getContainerSize();

        // Top up existing stacks of this item; empty slots are only used when the container
        // already holds it.
        for (int i = 0; i < size && !stack.isEmpty(); i++) {
            ItemStack target = container.getItem(i);
            if (target.isEmpty() || !ItemStack.isSameItemSameComponents(target, stack)) continue;
            typeExists = true;
            // typeExists is set before the placement check, so a refusing slot still enables the
            // empty-slot pass.
            if (!container.canPlaceItem(i, stack)) continue;

            // Bounded by both limits, e.g. a 16-item stack in a 64-slot container fills to 16.
            int max = Math.min(target.getMaxStackSize(), container.getMaxStackSize());
            int space = max - target.getCount();
            if (space <= 0) continue;

            int move = Math.min(space, stack.getCount());
            target.grow(move);
            stack.shrink(move);
            transferred = true;
        }

        // Remaining stack into empty slots
        if (typeExists) {
            for (int i = 0; i < size && !stack.isEmpty(); i++) {
                if (!container.getItem(i).isEmpty() || !container.canPlaceItem(i, stack)) continue;

                int max = Math.min(stack.getMaxStackSize(), container.getMaxStackSize());
                int move = Math.min(max, stack.getCount());
                // split takes the count out of the player's stack.
                container.setItem(i, stack.split(move));
                transferred = true;
            }
        }
        // True if any items moved in either pass.
        return transferred;
    }

    /**
     * A reachable container with its measured walking distance and the position to path to.
     */
    private static class ContainerEntry {
        final Container container;
        final BlockPos pos;
        final double distance;
        boolean dirty = false;

        ContainerEntry(Container container, BlockPos pos, double distance) {
            this.container = container;
            this.pos = pos;
            this.distance = distance;
        }
    }

    /**
     * A storage container and every position that deposits into it (both halves of a double chest).
     */
    private record Candidate(Container container, List<BlockPos> targets) {
    }
}
