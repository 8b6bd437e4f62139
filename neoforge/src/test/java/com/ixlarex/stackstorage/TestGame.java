/*
 * Wraps a game console for tests, capturing everything it prints in memory. The run method feeds
 * it command lines. The other helpers reach into its client and server for the player, block
 * containers and screen widgets. The mouse helpers compute screen coordinates and then issue mouse
 * and click commands through run, so they act on whatever screen is open at the time.
 */
package com.ixlarex.stackstorage;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.main.Console;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;

/** The game stand-in's console as a player types into it, with its printed output. */
final class TestGame {
    /**
     * Holds everything printed for the game's whole life. It is never cleared, so later checks
     * also see earlier text.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    final Console console;

    TestGame(Path gameDir) {
        console = new Console(gameDir, new PrintStream(out, true, StandardCharsets.UTF_8));
        console.start();
    }

    void run(String... lines) {
        for (String line : lines) console.run(line);
    }

    String output() {
        return out.toString(StandardCharsets.UTF_8);
    }

    ServerPlayer player() {
        // The server-side player behind the client's player, so inventory checks see the server's
        // state.
        return console.minecraft().player.serverPlayer();
    }

    Container container(int x, int y, int z) {
        // The block entity at that position cast to Container. A block entity that is not a
        // container throws ClassCastException.
        return (Container) console.server().overworld().getBlockEntity(new BlockPos(x, y, z));
    }

    static int count(Container container, Item item) {
        int total = 0;
        for (int slot = 0; slot < container.getContainerSize(); slot++)
            if (container.getItem(slot).getItem() == item) total += container.getItem(slot).getCount();
        return total;
    }

    /** Moves the mouse over the first slot of the open screen holding {@code item}. */
    void hoverSlot(Item item) {
        AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) console.minecraft().screen;
        for (Slot slot : screen.getMenu().slots) {
            if (slot.getItem().getItem() == item) {
                // Slot positions are relative to the screen's left and top edges. Adding 8 puts
                // the pointer inside the slot.
                run("mouse " + (screen.getGuiLeft() + slot.x + 8) + " " + (screen.getGuiTop() + slot.y + 8));
                return;
            }
        }
        throw new AssertionError("no slot holds " + item);
    }

    /** Clicks the open screen's widget of the given type with the given mouse button. */
    void clickWidget(Class<? extends AbstractWidget> type, String button) {
        for (AbstractWidget widget : console.minecraft().screen.renderables()) {
            if (type.isInstance(widget)) {
                // Two pixels in from the widget's corner keeps the press within its bounds.
                run("mouse " + (widget.getX() + 2) + " " + (widget.getY() + 2), "click " + button);
                return;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " on the screen");
    }
}
