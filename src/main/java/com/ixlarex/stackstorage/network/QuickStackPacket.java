package com.ixlarex.stackstorage.network;

import com.ixlarex.stackstorage.quickstack.QuickStackHandler;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Travels client → server to request a quick stack.
 *
 * Carries a set of locked item types, which the server hands on to
 * {@link QuickStackHandler#performQuickStack} together with the sending player.
 */
public class QuickStackPacket {

    /**
     * Upper bound on the item types written or read, so a crafted packet cannot
     * make the server read an arbitrarily long list.
     */
    private static final int MAX_LOCKED_ITEMS = 256;

    /** The locked item types sent by the client. */
    private final Set<Item> lockedItems;

    /**
     * The set is kept as given, not copied, so later changes to it show up in the packet.
     */
    public QuickStackPacket(Set<Item> lockedItems) {
        this.lockedItems = lockedItems;
    }

    /**
     * Writes how many entries follow, then each item's raw registry id, both as VarInts: a small
     * number, since it is a registry integer, not a string.
     */
    public static void encode(QuickStackPacket packet, FriendlyByteBuf buf) {
        // The count written must equal the entries the stream writes; both are capped at
        // MAX_LOCKED_ITEMS, so they agree.
        buf.writeVarInt(Math.min(packet.lockedItems.size(), MAX_LOCKED_ITEMS));
        // Over the cap, which items are dropped depends on the set's iteration order, so no
        // particular item is sure to be kept.
        packet.lockedItems.stream().limit(MAX_LOCKED_ITEMS)
                .forEach(i -> buf.writeVarInt(Item.getId(i)));
    }

    /**
     * Reads the entry count, then each item registry id, and resolves it back to the Item,
     * skipping air.
     */
    public static QuickStackPacket decode(FriendlyByteBuf buf) {
        // Capped on read as well, whatever count the sender wrote.
        int count = Math.min(buf.readVarInt(), MAX_LOCKED_ITEMS);
        Set<Item> items = new HashSet<>();
        for (int i = 0; i < count; i++) {
            Item item = Item.byId(buf.readVarInt());
            // Air is never kept as a locked type, and duplicate ids collapse in the set, so the
            // set can end up smaller than count.
            if (item != Items.AIR) items.add(item);
        }
        return new QuickStackPacket(items);
    }

    /**
     * Hands the sending player and the locked item types to QuickStackHandler, so networking stays
     * apart from the quick stack logic.
     */
    public void handle(ServerPlayer player) {
        QuickStackHandler.performQuickStack(player, lockedItems);
    }
}
