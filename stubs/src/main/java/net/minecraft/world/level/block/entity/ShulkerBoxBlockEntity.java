// Stand-in for the game's shulker box block entity (27 slots; no shulker boxes inside).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

public class ShulkerBoxBlockEntity extends BaseContainerBlockEntity {
    public ShulkerBoxBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }

    @Override public boolean canPlaceItem(int slot, ItemStack stack) { return !stack.is(Items.SHULKER_BOX); }
}
