/*
 * Calls the server's alphabetical sort directly. It checks that the sort changes nothing for the
 * plain inventory screen, or for a shulker box the player has walked away from, and that it does
 * sort once the player is back in reach.
 */
package com.ixlarex.stackstorage;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixlarex.stackstorage.quickstack.ContainerSortHandler;
import com.ixlarex.stackstorage.quickstack.SortMode;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The server sorts only a still-valid chest or shulker box menu that the player has open. */
class SortGuardTest {
    @TempDir
    static Path dir;
    static TestGame game;

    @BeforeAll
    static void start() {
        game = new TestGame(dir);
    }

    @Test
    void menuThatIsNotAChestOrShulkerBoxIsLeftAlone() {
        game.run("give iron_ingot 5", "give diamond 1", "inventory");
        ContainerSortHandler.sortOpenContainer(game.player(), SortMode.ALPHABETICAL);
        // Alphabetical order would put the diamond before the iron, so the unchanged order shows
        // nothing was sorted.
        assertEquals("5 minecraft:iron_ingot", game.player().getInventory().getItem(0).toString());
        assertEquals("1 minecraft:diamond", game.player().getInventory().getItem(1).toString());
    }

    @Test
    void menuNoLongerValidIsLeftAlone() {
        game.run("setblock 10 0 0 shulker_box", "item 10 0 0 4 iron_ingot 5", "tp 9.5 0 0.5", "use 10 0 0",
                "tp 30.5 0 0.5");
        ContainerSortHandler.sortOpenContainer(game.player(), SortMode.ALPHABETICAL);
        assertEquals("5 minecraft:iron_ingot", game.container(10, 0, 0).getItem(4).toString());

        game.run("tp 9.5 0 0.5");
        ContainerSortHandler.sortOpenContainer(game.player(), SortMode.ALPHABETICAL);
        // Back beside the box, the sort runs and moves the lone stack from slot 4 to slot 0.
        assertEquals("5 minecraft:iron_ingot", game.container(10, 0, 0).getItem(0).toString());
    }
}
