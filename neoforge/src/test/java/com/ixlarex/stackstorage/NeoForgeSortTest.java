/*
 * Right-clicks the sort button on an open double chest under NeoForge and checks where each of
 * four stacks lands.
 */
package com.ixlarex.stackstorage;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixlarex.stackstorage.client.SortButton;

import java.nio.file.Path;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.ChestMenu;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NeoForgeSortTest {
    @Test
    void rightClickSortsTheOpenDoubleChestIntoColumns(@TempDir Path dir) {
        TestGame game = new TestGame(dir);
        game.run("setblock 2 0 0 chest[facing=north,type=left]", "setblock 3 0 0 chest[facing=north,type=right]",
                "item 2 0 0 0 cobblestone 64", "item 2 0 0 20 iron_ingot 30", "item 3 0 0 13 iron_block 3",
                "item 3 0 0 14 diamond 9", "use 3 0 0");
        game.clickWidget(SortButton.class, "right");

        Container chest = ((ChestMenu) game.player().containerMenu).getContainer();
        // Diamond, iron block and iron ingot take slots 0, 1 and 10, while the cobblestone ends in
        // the last slot, 53.
        assertEquals("9 minecraft:diamond", chest.getItem(0).toString());
        assertEquals("3 minecraft:iron_block", chest.getItem(1).toString());
        assertEquals("30 minecraft:iron_ingot", chest.getItem(10).toString());
        assertEquals("64 minecraft:cobblestone", chest.getItem(53).toString());
    }
}
