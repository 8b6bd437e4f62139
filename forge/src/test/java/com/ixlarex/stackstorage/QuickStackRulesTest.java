/*
 * Calls the server's quick stack directly for one player, with no locked items, in one game shared
 * by every test. Before each test the player moves to a strip of world 100 blocks further along x,
 * with an emptied inventory, 20 iron ingots, survival mode and radius 5. Containers are then
 * placed relative to the player, and the test counts the iron they end up holding.
 */
package com.ixlarex.stackstorage;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ixlarex.stackstorage.quickstack.QuickStackHandler;

import java.nio.file.Path;
import java.util.Set;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The rules the server's quick stack rests on, each in its own part of the world. */
class QuickStackRulesTest {
    @TempDir
    static Path dir;
    static TestGame game;
    /**
     * Grows by 100 before every test, so the first test runs at x 100. Blocks from earlier tests
     * stay where they were.
     */
    static int area;

    @BeforeAll
    static void start() {
        game = new TestGame(dir);
    }

    /** A fresh area 100 blocks along x, past any cooldown, with only 20 iron ingots in the inventory. */
    @BeforeEach
    void freshArea() {
        area += 100;
        // Empties slots 0 to 40 so that no item left by an earlier test gets quick-stacked.
        for (int slot = 0; slot < 41; slot++) game.player().getInventory().setItem(slot, ItemStack.EMPTY);
        Config.quickStackRadius = 5;
        // Twenty ticks outlast the previous test's cooldown, and the player stands in the middle
        // of block (area, 0, 0).
        game.run("gamemode survival", "tick 20", "tp " + area + ".5 0 0.5", "give iron_ingot 20");
    }

    /**
     * Places a block at dx, dz from the area origin on y 0. When an item is given, it also puts
     * one of that item in slot 0, which lets the container take more of it.
     */
    private void place(int dx, int dz, String block, String item) {
        game.run("setblock " + (area + dx) + " 0 " + dz + " " + block);
        if (item != null) game.run("item " + (area + dx) + " 0 " + dz + " 0 " + item + " 1");
    }

    private int ironIn(int dx, int dz) {
        return TestGame.count(game.container(area + dx, 0, dz), Items.IRON_INGOT);
    }

    private void quickStack() {
        QuickStackHandler.performQuickStack(game.player(), Set.of());
    }

    @Test
    void onlyContainersHoldingTheItemTakeItNearestFirst() {
        place(2, 0, "chest", null);
        place(3, 0, "barrel", "iron_ingot");
        place(-4, 0, "shulker_box", "iron_ingot");
        quickStack();
        // The empty chest is nearest but takes nothing. The barrel, 3 blocks away, takes all 20
        // before the shulker box 4 blocks away is reached.
        assertEquals(0, ironIn(2, 0));
        assertEquals(21, ironIn(3, 0));
        assertEquals(1, ironIn(-4, 0));
        assertEquals(0, TestGame.count(game.player().getInventory(), Items.IRON_INGOT));
    }

    @Test
    void chestThePlayerStandsOnTakesTheItem() {
        place(0, 0, "chest", "iron_ingot");
        game.run("tp " + area + ".5 0.875 0.5");
        quickStack();
        assertEquals(21, ironIn(0, 0));
    }

    @Test
    void doubleChestIsReachedThroughItsFarHalf() {
        // The near half (2,0,0) is walled in on every open side; only the far half (3,0,0) is open.
        place(2, 0, "chest[facing=north,type=left]", "iron_ingot");
        place(3, 0, "chest[facing=north,type=right]", null);
        for (String wall : new String[]{"1 0 0", "2 0 -1", "2 0 1", "2 1 0"}) {
            String[] c = wall.split(" ");
            game.run("setblock " + (area + Integer.parseInt(c[0])) + " " + c[1] + " " + c[2] + " stone");
        }
        Config.quickStackRadius = 8;
        quickStack();
        assertEquals(21, ironIn(2, 0));

        // Twenty ticks pass the cooldown. Then the far half's three open faces and the face beyond
        // it are walled with stone as well.
        game.run("tick 20", "give iron_ingot 5", "setblock " + (area + 3) + " 1 0 stone",
                "setblock " + (area + 3) + " 0 1 stone", "setblock " + (area + 3) + " 0 -1 stone",
                "setblock " + (area + 4) + " 0 0 stone");
        quickStack();
        assertEquals(21, ironIn(2, 0), "a double chest walled in on both halves is out of reach");
    }

    @Test
    void containerBeyondTheRadiusIsLeftAlone() {
        place(7, 0, "chest", "iron_ingot");
        quickStack();
        // Seven blocks along x is past radius 5, so the chest keeps its single ingot. With radius
        // 7 the same chest comes into reach and takes all 20.
        assertEquals(1, ironIn(7, 0));

        game.run("tick 20");
        Config.quickStackRadius = 7;
        quickStack();
        assertEquals(21, ironIn(7, 0));
    }

    @Test
    void secondQuickStackWithinTheCooldownMovesNothing() {
        place(2, 0, "chest", "iron_ingot");
        quickStack();
        game.run("give iron_ingot 5");
        // Nine ticks after the first quick stack, the second is still refused. One more tick, ten
        // in all, lets the third through: 21 + 5 = 26.
        game.run("tick 9");
        quickStack();
        assertEquals(21, ironIn(2, 0));
        game.run("tick 1");
        quickStack();
        assertEquals(26, ironIn(2, 0));
    }

    @Test
    void spectatorMovesNothing() {
        place(2, 0, "chest", "iron_ingot");
        game.run("gamemode spectator");
        quickStack();
        assertEquals(1, ironIn(2, 0));
    }
}
