// Stand-in for the game's shulker box menu: the box's 27 slots, then the player's slots.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class ShulkerBoxMenu extends AbstractContainerMenu {
    private final Container box;

    public ShulkerBoxMenu(Inventory inventory, Container box) {
        this.box = box;
        // Plain slots in this stub; the game's shulker box slots refuse shulker boxes.
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                addSlot(new Slot(box, row * 9 + col, 8 + col * 18, 18 + row * 18));
        addPlayerSlots(inventory, 32 + 3 * 18, 90 + 3 * 18);
    }

    @Override public boolean stillValid(Player player) { return box.stillValid(player); }
}
