// Stand-in for the game's chest menu (chests and barrels): the container's rows, then the player's slots.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;
    private final int rows;

    /**
     * Unlike the game's chest menu, this skips the rows * 9 size check and never calls startOpen.
     */
    public ChestMenu(Inventory inventory, Container container, int rows) {
        this.container = container;
        this.rows = rows;
        for (int row = 0; row < rows; row++)
            for (int col = 0; col < 9; col++)
                addSlot(new Slot(container, row * 9 + col, 8 + col * 18, 18 + row * 18));
        addPlayerSlots(inventory, 32 + rows * 18, 90 + rows * 18);
    }

    public Container getContainer() { return container; }
    public int getRowCount() { return rows; }

    @Override public boolean stillValid(Player player) { return container.stillValid(player); }
}
