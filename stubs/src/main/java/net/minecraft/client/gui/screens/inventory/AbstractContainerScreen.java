// Stand-in for the game's container screen: a menu's slots drawn around an image centred on the screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected final T menu;
    protected final int imageWidth, imageHeight;
    protected int leftPos, topPos;

    protected AbstractContainerScreen(T menu, int imageWidth, int imageHeight) {
        this.menu = menu;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    @Override
    protected void init() {
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
    }

    public T getMenu() { return menu; }
    public int getGuiLeft() { return leftPos; }
    public int getGuiTop() { return topPos; }
    public int getXSize() { return imageWidth; }
    public int getYSize() { return imageHeight; }

    /** The slot whose 16x16 item area is under the mouse, or null. */
    public Slot getSlotUnderMouse() {
        Minecraft mc = Minecraft.getInstance();
        double x = mc.mouseX - leftPos, y = mc.mouseY - topPos;
        for (Slot slot : menu.slots) {
            if (x >= slot.x && x < slot.x + 16 && y >= slot.y && y < slot.y + 16) return slot;
        }
        return null;
    }
}
