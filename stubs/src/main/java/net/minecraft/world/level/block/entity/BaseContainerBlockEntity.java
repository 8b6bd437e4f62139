// Stand-in for the game's container block entity base: 27 slots, usable within 8 blocks while in place.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseContainerBlockEntity extends BlockEntity implements Container {
    /**
     * Every subclass gets 27 slots here, while in the game each subclass holds its own item list.
     */
    private final ItemStack[] items = new ItemStack[27];

    protected BaseContainerBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
        Arrays.fill(items, ItemStack.EMPTY);
    }

    @Override public int getContainerSize() { return items.length; }
    @Override public ItemStack getItem(int slot) { return items[slot]; }
    @Override public void setItem(int slot, ItemStack stack) { items[slot] = stack; }

    @Override public boolean stillValid(Player player) {
        return !isRemoved() && getLevel() != null && getLevel().getBlockEntity(getBlockPos()) == this
                && getBlockPos().distToCenterSqr(player.getX(), player.getY(), player.getZ()) <= 64;
    }
}
