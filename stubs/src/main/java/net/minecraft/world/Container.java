// Stand-in for the game's item container.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    boolean stillValid(Player player);

    default void setChanged() {}

    /**
     * The game's Container allows 99 by default, not 64.
     */
    default int getMaxStackSize() { return 64; }

    default boolean canPlaceItem(int slot, ItemStack stack) { return true; }

    default boolean isEmpty() {
        for (int i = 0; i < getContainerSize(); i++) if (!getItem(i).isEmpty()) return false;
        return true;
    }
}
