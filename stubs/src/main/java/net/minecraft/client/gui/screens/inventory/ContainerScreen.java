// Stand-in for the game's chest (and barrel) screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.ChestMenu;

public class ContainerScreen extends AbstractContainerScreen<ChestMenu> {
    public ContainerScreen(ChestMenu menu) { super(menu, 176, 114 + menu.getRowCount() * 18); }
}
