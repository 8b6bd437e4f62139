package com.ixlarex.stackstorage.client;

import com.ixlarex.stackstorage.StackStorage;
import com.ixlarex.stackstorage.network.QuickStackPacket;
import com.ixlarex.stackstorage.network.SortContainerPacket;
import com.ixlarex.stackstorage.platform.Services;

import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.inventory.ShulkerBoxScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;

/**
 * Keeps the client's GUI code in one place instead of spread across the
 * per-loader glue.
 */
public final class ClientHooks {
    private static final Identifier LOCK_STAR =
            Identifier.fromNamespaceAndPath(StackStorage.MODID, "textures/gui/lock_star.png");

    private ClientHooks() {
    }

    /** Adds the screen's buttons through the given {@code addWidget}. */
    public static void onScreenInit(Screen screen, Consumer<AbstractWidget> addWidget) {
        // The player's inventory screen only shows the quick stack button.
        if (screen instanceof InventoryScreen inventory) {
            // The locks exist only on the client, so every quick stack request carries them.
            addWidget.accept(new QuickStackButton(inventory, button ->
                    // SlotLocks.snapshot() gives the server a copy of the current lock list
                    // so it can skip locked items.
                    Services.PLATFORM.sendToServer(new QuickStackPacket(SlotLocks.snapshot()))));
        } else if (screen instanceof ContainerScreen || screen instanceof ShulkerBoxScreen) {
            // Chest and shulker box screens get only the sort button.
            AbstractContainerScreen<?> container = (AbstractContainerScreen<?>) screen;
            // Right-aligned 7 pixels in from the container's right edge and 4 pixels below its
            // top. The position is computed once here and does not follow later moves of the
            // screen.
            addWidget.accept(new SortButton(
                    container.getGuiLeft() + container.getXSize() - SortButton.SIZE - 7,
                    container.getGuiTop() + 4,
                    mode -> Services.PLATFORM.sendToServer(new SortContainerPacket(mode))));
        }
    }

    /** Toggles lock when the lock key is pressed over a player inventory slot. */
    public static boolean onKeyPressed(Screen screen, int keyCode, int lockKeyCode) {
        // Any other screen or key returns false, so the press is not treated as handled.
        if (!(screen instanceof AbstractContainerScreen<?> container) || keyCode != lockKeyCode) {
            return false;
        }
        Slot slot = container.getSlotUnderMouse();
        // Only a hovered, non-empty slot of the player's main inventory can be toggled.
        if (slot == null || !(slot.container instanceof Inventory) || slot.getContainerSlot() >= Inventory.INVENTORY_SIZE || !slot.hasItem()) {
            return false;
        }
        // Locks are kept per Item, so every stack of that item in any slot changes state together.
        SlotLocks.toggle(slot.getItem());
        return true;
    }

    /** Draws the lock star above every locked player-inventory slot. */
    public static void renderLockStars(AbstractContainerScreen<?> screen, GuiGraphicsExtractor guiGraphics) {
        // A new stratum so the stars sit above the item sprites and their count overlays.
        guiGraphics.nextStratum();

        for (Slot slot : screen.getMenu().slots) {
            // Indices 0 to 35 of the player Inventory are the hotbar and main grid. Armor and
            // offhand slots come after them and never get a star.
            if (!(slot.container instanceof Inventory) || slot.getContainerSlot() >= Inventory.INVENTORY_SIZE) {
                continue;
            }
            if (SlotLocks.isLocked(slot.getItem())) {
                // Draws the whole 8x8 texture 2 pixels up and left of the slot's corner, so the
                // star overhangs the slot edge.
                guiGraphics.blit(RenderPipelines.GUI_TEXTURED, LOCK_STAR, slot.x - 2, slot.y - 2, 0, 0, 8, 8, 8, 8);
            }
        }
    }
}
