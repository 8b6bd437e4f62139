package com.ixlarex.stackstorage.client;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Client-only store for which Items are currently locked in the player's inventory, sent to the
 * server whenever Quick Stack is used so those items are ignored. Lock/unlock is triggered locally
 * via the lock key and the list is sent along with the next quick stack.
 */
// The set lives only in memory, so locks are lost every time the game closes.
public class SlotLocks {
    /**
     * Not tied to a slot index, so a locked item stays locked after it is moved to another slot.
     */
    private static final Set<Item> LOCKED = new HashSet<>();

    /** An empty stack is never locked. */
    public static boolean isLocked(ItemStack stack) {
        return !stack.isEmpty() && LOCKED.contains(stack.getItem());
    }

    public static void toggle(ItemStack stack) {
        // Empty stacks are ignored, which matches isLocked never reporting them as locked.
        if (stack.isEmpty()) {
            return;
        }

        // Locks are per Item, regardless of the stack's damage or components.
        if (!LOCKED.remove(stack.getItem())) {
            LOCKED.add(stack.getItem());
        }
    }

    /** A copy of the current locks, to send alongside a quick stack request. */
    public static Set<Item> snapshot() {
        // A fresh set, so later toggles do not change what an already built request carries.
        return new HashSet<>(LOCKED);
    }
}
