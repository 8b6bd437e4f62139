package com.ixlarex.stackstorage.network;

import com.ixlarex.stackstorage.quickstack.ContainerSortHandler;
import com.ixlarex.stackstorage.quickstack.SortMode;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

/**
 * Travels client → server to request a sort. Carries only the mode; the
 * container is the one the player already has open, so the server sorts whatever
 * {@code Player.containerMenu} points at when the packet arrives. The client
 * never gets to choose which container is touched.
 */
public class SortContainerPacket {

    private final SortMode mode;

    public SortContainerPacket(SortMode mode) {
        this.mode = mode;
    }

    public static void encode(SortContainerPacket packet, FriendlyByteBuf buf) {
        // The mode travels as its enum ordinal, so client and server must declare SortMode's
        // constants in the same order.
        buf.writeVarInt(packet.mode.ordinal());
    }

    public static SortContainerPacket decode(FriendlyByteBuf buf) {
        return new SortContainerPacket(SortMode.byId(buf.readVarInt()));
    }

    public void handle(ServerPlayer player) {
        // Only the mode comes from the client; the container is resolved on the server.
        ContainerSortHandler.sortOpenContainer(player, mode);
    }
}
