/*
 * Round-trips the two network packets through a FriendlyByteBuf. Each test encodes a packet,
 * copies the written bytes into a fresh buffer and decodes from that, so only what the codec wrote
 * is read back. The locked-item packet is also fed a hand-built buffer that claims more entries
 * than its cap.
 */
package com.ixlarex.stackstorage;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixlarex.stackstorage.network.QuickStackAnimationPacket;
import com.ixlarex.stackstorage.network.QuickStackPacket;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** The packets' codecs: their caps on write and read, and air dropped on read. */
class PacketCodecTest {
    @Test
    void lockedItemsAreCappedAndAirDropped() {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        QuickStackPacket.encode(new QuickStackPacket(Set.of(Items.IRON_INGOT, Items.AIR)), buf);
        Set<Item> decoded = lockedItems(QuickStackPacket.decode(new FriendlyByteBuf(buf.toByteArray())));
        assertEquals(Set.of(Items.IRON_INGOT), decoded);

        // A crafted count of 1000 is read as 256 entries at most.
        FriendlyByteBuf crafted = new FriendlyByteBuf();
        // The count comes first, then one id per entry. A decoder that honoured all 1000 would
        // also consume the coal id written after them.
        crafted.writeVarInt(1000);
        for (int i = 0; i < 1000; i++) crafted.writeVarInt(Item.getId(Items.DIAMOND));
        crafted.writeVarInt(Item.getId(Items.COAL));
        FriendlyByteBuf read = new FriendlyByteBuf(crafted.toByteArray());
        // However many diamond ids are read, they collapse into a one-item set.
        assertEquals(Set.of(Items.DIAMOND), lockedItems(QuickStackPacket.decode(read)));
        // The decoder stopped after 256 ids: the next id read is still a diamond.
        assertEquals(Item.getId(Items.DIAMOND), read.readVarInt());
    }

    @Test
    void transfersAreCappedAt512AndAirDropped() {
        // 600 entries exceed the 512 cap, and the first is swapped for air, so the cap and the air
        // rule are tested together: 512 kept, minus the air one, leaves 511.
        List<QuickStackAnimationPacket.Transfer> transfers = new java.util.ArrayList<>(Collections.nCopies(600,
                new QuickStackAnimationPacket.Transfer(new BlockPos(1, 2, 3), Items.IRON_INGOT)));
        transfers.set(0, new QuickStackAnimationPacket.Transfer(new BlockPos(-4, 5, -6), Items.AIR));
        FriendlyByteBuf buf = new FriendlyByteBuf();
        QuickStackAnimationPacket.encode(new QuickStackAnimationPacket(new Vec3(0.5, 1, -2), transfers), buf);

        QuickStackAnimationPacket decoded = QuickStackAnimationPacket.decode(new FriendlyByteBuf(buf.toByteArray()));
        assertEquals(new Vec3(0.5, 1, -2).toString(), decoded.origin().toString());
        assertEquals(511, decoded.transfers().size());
        // Index 0 holds an iron transfer at (1,2,3), not the air one at (-4,5,-6), so the air
        // entry was removed rather than kept.
        assertEquals(new BlockPos(1, 2, 3), decoded.transfers().get(0).target());
        assertEquals("minecraft:iron_ingot", BuiltInRegistries.ITEM.getKey(decoded.transfers().get(0).item()).toString());
    }

    @SuppressWarnings("unchecked")
    private static Set<Item> lockedItems(QuickStackPacket packet) {
        try {
            var field = QuickStackPacket.class.getDeclaredField("lockedItems");
            field.setAccessible(true);
            return new HashSet<>((Set<Item>) field.get(packet));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
