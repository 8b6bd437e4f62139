// Stand-in for the game's shulker box screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.world.inventory.ShulkerBoxMenu;

public class ShulkerBoxScreen extends AbstractContainerScreen<ShulkerBoxMenu> {
    public ShulkerBoxScreen(ShulkerBoxMenu menu) { super(menu, 176, 114 + 3 * 18); }
}
