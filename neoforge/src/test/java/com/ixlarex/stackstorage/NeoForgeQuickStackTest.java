/*
 * Runs the quick stack under NeoForge. Diamonds are locked by hovering them and pressing left Alt,
 * and then the quick-stack button is clicked. The test checks the counts in the chest and the
 * inventory, then follows the flying-item animation in the render output until it ends.
 */
package com.ixlarex.stackstorage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixlarex.stackstorage.client.QuickStackButton;

import java.nio.file.Path;

import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NeoForgeQuickStackTest {
    @Test
    void buttonMovesUnlockedStacksIntoTheChestHoldingThem(@TempDir Path dir) {
        TestGame game = new TestGame(dir);
        game.run("setblock 2 0 0 chest", "item 2 0 0 0 iron_ingot 5", "item 2 0 0 1 diamond 1",
                "give iron_ingot 20", "give cobblestone 10", "give diamond 3", "inventory");
        game.hoverSlot(Items.DIAMOND);
        game.run("key left.alt", "render");
        assertTrue(game.output().contains("stackstorage:textures/gui/lock_star.png"), game.output());

        game.clickWidget(QuickStackButton.class, "left");

        // The 20 moved iron plus the 5 already there make 25. The locked diamonds stay, and so
        // does the cobblestone, which the chest lacks.
        assertEquals(25, TestGame.count(game.container(2, 0, 0), Items.IRON_INGOT));
        assertEquals(1, TestGame.count(game.container(2, 0, 0), Items.DIAMOND));
        assertEquals(0, TestGame.count(game.player().getInventory(), Items.IRON_INGOT));
        assertEquals(10, TestGame.count(game.player().getInventory(), Items.COBBLESTONE));
        assertEquals(3, TestGame.count(game.player().getInventory(), Items.DIAMOND));
        assertTrue(game.output().contains("[sound] entity.item.pickup"), game.output());

        // The flights are submitted for drawing each frame until the client ticks them out.
        game.run("render");
        assertTrue(game.output().contains("flying minecraft:iron_ingot at"), game.output());
        game.run("tick 30", "render");
        // After 30 ticks no flights are left. The check reads the last printed line, since output
        // keeps everything printed before it.
        assertTrue(game.output().endsWith("flying items: 0" + System.lineSeparator()), game.output());
    }
}
