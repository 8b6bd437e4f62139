// Stand-in for the game's player inventory: 0-8 hotbar, 9-35 main, 36-39 armour (feet..head), 40 offhand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36, SLOT_OFFHAND = 40;

    public final Player player;
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(41, ItemStack.EMPTY));
    private final List<ItemStack> nonEquipment = items.subList(0, INVENTORY_SIZE);

    public Inventory(Player player) { this.player = player; }

    /** The 36 hotbar and main stacks, live. */
    public List<ItemStack> getNonEquipmentItems() { return nonEquipment; }

    @Override public int getContainerSize() { return items.size(); }
    @Override public ItemStack getItem(int slot) { return items.get(slot); }
    @Override public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
    @Override public boolean stillValid(Player player) { return true; }

    /** Merges into matching stacks, then fills empty slots (hotbar and main only), shrinking the given stack; true when all fit. */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < INVENTORY_SIZE && !stack.isEmpty(); i++) {
            ItemStack target = items.get(i);
            if (target.isEmpty() || !ItemStack.isSameItemSameComponents(target, stack)) continue;
            int move = Math.min(Math.min(target.getMaxStackSize(), getMaxStackSize()) - target.getCount(), stack.getCount());
            if (move <= 0) continue;
            target.grow(move);
            stack.shrink(move);
        }
        for (int i = 0; i < INVENTORY_SIZE && !stack.isEmpty(); i++) {
            if (!items.get(i).isEmpty()) continue;
            items.set(i, stack.split(Math.min(stack.getMaxStackSize(), getMaxStackSize())));
        }
        return stack.isEmpty();
    }
}
