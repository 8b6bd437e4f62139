// Stand-in for the game's joined container (a double chest): first's slots, then second's.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class CompoundContainer implements Container {
    private final Container first;
    private final Container second;

    public CompoundContainer(Container first, Container second) {
        this.first = first;
        this.second = second;
    }

    private Container part(int slot) { return slot < first.getContainerSize() ? first : second; }
    private int local(int slot) { return slot < first.getContainerSize() ? slot : slot - first.getContainerSize(); }

    @Override public int getContainerSize() { return first.getContainerSize() + second.getContainerSize(); }
    @Override public ItemStack getItem(int slot) { return part(slot).getItem(local(slot)); }
    @Override public void setItem(int slot, ItemStack stack) { part(slot).setItem(local(slot), stack); }
    @Override public boolean canPlaceItem(int slot, ItemStack stack) { return part(slot).canPlaceItem(local(slot), stack); }
    @Override public int getMaxStackSize() { return first.getMaxStackSize(); }
    @Override public boolean stillValid(Player player) { return first.stillValid(player) && second.stillValid(player); }

    @Override public void setChanged() {
        first.setChanged();
        second.setChanged();
    }
}
