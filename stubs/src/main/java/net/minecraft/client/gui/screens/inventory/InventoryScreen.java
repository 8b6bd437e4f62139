// Stand-in for the game's player inventory screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.InventoryMenu;

public class InventoryScreen extends AbstractContainerScreen<InventoryMenu> {
    public InventoryScreen(InventoryMenu menu) { super(menu, 176, 166); }
}
