package com.ixlarex.stackstorage.client;

import com.ixlarex.stackstorage.network.QuickStackAnimationPacket;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.util.LightCoordsUtil;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/**
 * Plays quick stack flights on the client: each transfer in a packet becomes a single
 * floating item flying from the packet's origin to its target container.
 */
public class QuickStackAnimations {
    /**
     * Each flight lasts 24 client ticks, about 1.2 seconds at 20 ticks per second.
     */
    private static final float FLIGHT_TICKS = 24F;

    /** Minimum spacing between two items leaving for the same container. */
    private static final int SAME_TARGET_STAGGER_TICKS = 5;
    /** Stagger never delays an item's departure beyond this. */
    private static final int MAX_STAGGER_TICKS = 60;

    /**
     * The extra height in blocks at the middle of the eased path.
     */
    private static final float ARC_HEIGHT = 0.35F;
    /** Share of the linear term in the eased progress; the rest grows with progress, so items speed up. */
    private static final float LINEAR_SHARE = 0.6F;

    private static final float SCALE = 0.75F;
    private static final float SPIN_DEGREES_PER_TICK = 10F;

    /** Zero passed as the model seed and the outline colour. */
    private static final int NO_OUTLINE = 0;

    /**
     * An ArrayList with no locking, so play, tick, clear and submit have to run on the same
     * thread.
     */
    private static final List<FlyingItem> ACTIVE = new ArrayList<>();
    /**
     * Counts tick() calls. Start ticks are measured on this clock, not on world time.
     */
    private static long clientTicks;

    public static void play(QuickStackAnimationPacket packet) {
        Vec3 origin = packet.origin();
        long now = clientTicks;

        // Takes queued flights into account: a target's next free slot is its latest start plus 5
        // ticks, so a new packet does not overlap items already in flight.
        Map<BlockPos, Long> nextDeparture = new HashMap<>();
        for (FlyingItem item : ACTIVE) {
            nextDeparture.merge(item.target, item.startTick + SAME_TARGET_STAGGER_TICKS, Math::max);
        }

        // Each transfer in the packet becomes one flying item.
        for (QuickStackAnimationPacket.Transfer transfer : packet.transfers()) {
            BlockPos target = transfer.target();
            // Example for one chest at now=100: items leave at 100, 105, 110 and so on. Once the
            // cap of now+60 is reached, the remaining items all leave at 160 together.
            long departure = Math.max(now, nextDeparture.getOrDefault(target, now));
            departure = Math.min(departure, now + MAX_STAGGER_TICKS);
            nextDeparture.put(target, departure + SAME_TARGET_STAGGER_TICKS);

            ACTIVE.add(new FlyingItem(new ItemStack(transfer.item()), origin, target, departure));
        }
    }

    public static void tick() {
        clientTicks++;
        // Drops a flight only once more than 24 ticks have passed since its start. Items still
        // waiting to leave have negative elapsed time, so they stay.
        ACTIVE.removeIf(item -> item.isDone(clientTicks));
    }

    /** Drops in-flight animations. */
    public static void clear() {
        ACTIVE.clear();
    }

    /**
     * Draws every in-flight item, relative to the given camera position.
     */
    public static void submit(PoseStack pose, Vec3 camera, float partialTick, SubmitNodeCollector nodes) {
        if (ACTIVE.isEmpty()) {
            return;
        }

        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.level == null) {
            return;
        }

        // Adds partialTick so that motion and spin stay smooth between ticks.
        float now = clientTicks + partialTick;
        for (FlyingItem item : ACTIVE) {
            float progress = item.progress(now);
            // Below 0 means the item has not left yet. Above 1 can happen in frames before tick()
            // removes it.
            if (progress < 0F || progress > 1F) {
                continue;
            }

            Vec3 position = item.positionAt(progress);
            // Light is sampled where the item is now, so it darkens when it passes through shade.
            int light = LightCoordsUtil.getLightCoords(minecraft.level,
                    BlockPos.containing(position));

            pose.pushPose();
            pose.translate(position.x - camera.x, position.y - camera.y, position.z - camera.z);
            pose.scale(SCALE, SCALE, SCALE);
            // Spin comes from the shared clock, so all items turn in step: 10 degrees per tick is
            // one turn every 36 ticks.
            pose.mulPose(Axis.YP.rotationDegrees(now * SPIN_DEGREES_PER_TICK));
            minecraft.getItemModelResolver().updateForTopItem(item.renderState, item.stack,
                    ItemDisplayContext.GROUND, minecraft.level, null, NO_OUTLINE);
            item.renderState.submit(pose, nodes, light, OverlayTexture.NO_OVERLAY, NO_OUTLINE);
            pose.popPose();
        }
    }

    private static class FlyingItem {
        final ItemStack stack;
        final ItemStackRenderState renderState = new ItemStackRenderState();
        final Vec3 origin;
        final BlockPos target;
        final Vec3 destination;
        final long startTick;

        FlyingItem(ItemStack stack, Vec3 origin, BlockPos target, long startTick) {
            this.stack = stack;
            this.origin = origin;
            this.target = target;
            // Flights aim at the centre of the target block.
            this.destination = new Vec3(target.getX() + 0.5, target.getY() + 0.5, target.getZ() + 0.5);
            this.startTick = startTick;
        }

        float progress(float now) {
            return (now - startTick) / FLIGHT_TICKS;
        }

        boolean isDone(long now) {
            return now - startTick > FLIGHT_TICKS;
        }

        Vec3 positionAt(float progress) {
            // Eased parameter: p*linearShare + p^2*(1 - linearShare)
            float eased = progress * (LINEAR_SHARE + (1F - LINEAR_SHARE) * progress);
            // Example: at progress 0.5 the eased value is 0.5*(0.6+0.4*0.5)=0.4, so only 40% of
            // the way is covered at half time. Progress 0 and 1 still map to 0 and 1.
            double x = Mth.lerp(eased, origin.x, destination.x);
            double z = Mth.lerp(eased, origin.z, destination.z);
            // Arc over the y axis: sin(pi * eased)
            double y = Mth.lerp(eased, origin.y, destination.y)
                    + Math.sin(eased * Math.PI) * ARC_HEIGHT;
            // The arc term is zero at eased 0 and at 1, so the item starts exactly at the origin
            // and lands on the block centre.
            return new Vec3(x, y, z);
        }
    }
}
