package com.ixlarex.stackstorage.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

/**
 * Sent to the clients near a quick stack: an origin, and for each transfer the
 * chest it went to and the item that moved, in the order given by the server.
 */
public class QuickStackAnimationPacket {

    /**
     * Upper bound on the transfers written or read, so a crafted packet cannot
     * make the receiver allocate an arbitrarily large list.
     */
    private static final int MAX_TRANSFERS = 512;

    /**
     * The starting point the animation is played from.
     */
    private final Vec3 origin;
    private final List<Transfer> transfers;

    /**
     * One animated move: the chest position and the item that went into it.
     */
    public record Transfer(BlockPos target, Item item) {}

    public QuickStackAnimationPacket(Vec3 origin, List<Transfer> transfers) {
        this.origin = origin;
        this.transfers = transfers;
    }

    public Vec3 origin()                { return origin; }
    public List<Transfer> transfers()   { return transfers; }

    public static void encode(QuickStackAnimationPacket packet, FriendlyByteBuf buf) {
        buf.writeDouble(packet.origin.x);
        buf.writeDouble(packet.origin.y);
        buf.writeDouble(packet.origin.z);

        // Past MAX_TRANSFERS only the first 512 transfers are written, in the server's order, and
        // the rest are not sent.
        int count = Math.min(packet.transfers.size(), MAX_TRANSFERS);
        buf.writeVarInt(count);
        for (int i = 0; i < count; i++) {
            Transfer transfer = packet.transfers.get(i);
            buf.writeBlockPos(transfer.target());
            buf.writeVarInt(Item.getId(transfer.item()));
        }
    }

    public static QuickStackAnimationPacket decode(FriendlyByteBuf buf) {
        Vec3 origin = new Vec3(buf.readDouble(), buf.readDouble(), buf.readDouble());
        // The count is capped again on read, so a crafted count never sizes the list beyond 512.
        int count = Math.min(buf.readVarInt(), MAX_TRANSFERS);
        List<Transfer> transfers = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            BlockPos target = buf.readBlockPos();
            Item item = Item.byId(buf.readVarInt());
            // Air entries are dropped, so the decoded list can hold fewer transfers than the count
            // read.
            if (item != Items.AIR)
                transfers.add(new Transfer(target, item));
        }
        return new QuickStackAnimationPacket(origin, transfers);
    }
}
