/*
 * Sorts an open double chest through the Forge sort button, once by a left click and once through
 * the keyboard path that calls onPress directly. Both tests fill the two halves, open the chest
 * and read the combined 54-slot container back from the player's chest menu.
 */
package com.ixlarex.stackstorage;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixlarex.stackstorage.client.SortButton;

import java.nio.file.Path;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ForgeSortTest {
    @Test
    void leftClickSortsTheOpenDoubleChestAToZ(@TempDir Path dir) {
        TestGame game = new TestGame(dir);
        // The left and right halves at x 2 and 3 form one double chest, and the iron across both
        // halves totals 20 + 30 = 50.
        game.run("setblock 2 0 0 chest[facing=north,type=left]", "setblock 3 0 0 chest[facing=north,type=right]",
                "item 2 0 0 10 iron_ingot 20", "item 2 0 0 5 diamond 3", "item 3 0 0 7 iron_ingot 30",
                "use 2 0 0");
        game.clickWidget(SortButton.class, "left");

        Container chest = ((ChestMenu) game.player().containerMenu).getContainer();
        assertEquals(54, chest.getContainerSize());
        // A to Z puts diamond first, and the two iron stacks merge into one stack of 50 in the
        // next slot, leaving 52 of the 54 slots empty.
        assertEquals("3 minecraft:diamond", chest.getItem(0).toString());
        assertEquals("50 minecraft:iron_ingot", chest.getItem(1).toString());
        assertEquals(52, java.util.stream.IntStream.range(0, 54).filter(i -> chest.getItem(i).isEmpty()).count());
        assertEquals(50, TestGame.count(chest, Items.IRON_INGOT));
    }

    @Test
    void keyboardPressAfterARightClickOffTheButtonSortsAToZ(@TempDir Path dir) {
        TestGame game = new TestGame(dir);
        // The right click lands at 0,0, off the button, before the keyboard press.
        game.run("setblock 2 0 0 chest[facing=north,type=left]", "setblock 3 0 0 chest[facing=north,type=right]",
                "item 2 0 0 0 diamond 3", "item 2 0 0 5 cobblestone 1", "use 2 0 0", "mouse 0 0", "click right");
        // What a keyboard press on the focused button does.
        game.console.minecraft().screen.renderables().stream().filter(SortButton.class::isInstance)
                .map(SortButton.class::cast).findFirst().orElseThrow().onPress(null);
        game.run("tick 1");

        Container chest = ((ChestMenu) game.player().containerMenu).getContainer();
        // Cobblestone comes before diamond alphabetically, so the two stacks move from slots 5 and
        // 0 to slots 0 and 1.
        assertEquals("1 minecraft:cobblestone", chest.getItem(0).toString());
        assertEquals("3 minecraft:diamond", chest.getItem(1).toString());
    }
}
