package com.ixlarex.stackstorage.neoforge.gametest;

import com.ixlarex.stackstorage.quickstack.ContainerSortHandler;
import com.ixlarex.stackstorage.quickstack.SortMode;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * The sort modes, read out of finished containers: what each row and column holds after sorting. Every
 * container here is an ordinary {@link SimpleContainer}.
 */
public class SortGameTests {

    /** Slots per row. */
    private static final int WIDTH = 9;
    /**
     * Slot counts: 27 is three rows of WIDTH, and 54 is six rows.
     */
    private static final int SINGLE_CHEST = 27;
    private static final int DOUBLE_CHEST = 54;

    /**
     * A scattered mix of armor, diamond and iron items and cobblestone. Asserted cell by cell: armor in
     * the first column, diamonds in the second, iron in the third, the rest at the far end.
     */
    public static void verticalBuildsColumns(GameTestHelper helper) {
        SimpleContainer container = new SimpleContainer(DOUBLE_CHEST);
        container.setItem(0, new ItemStack(Items.COBBLESTONE, 64));
        container.setItem(5, new ItemStack(Items.RAW_IRON, 12));
        container.setItem(9, new ItemStack(Items.IRON_NUGGET, 5));
        container.setItem(13, new ItemStack(Items.IRON_BLOCK, 3));
        container.setItem(20, new ItemStack(Items.IRON_INGOT, 30));
        container.setItem(22, new ItemStack(Items.RAW_IRON_BLOCK, 2));
        container.setItem(30, new ItemStack(Items.DIAMOND_HELMET));
        container.setItem(31, new ItemStack(Items.DIAMOND_CHESTPLATE));
        container.setItem(32, new ItemStack(Items.DIAMOND_BOOTS));
        container.setItem(40, new ItemStack(Items.DIAMOND_BLOCK, 4));
        container.setItem(41, new ItemStack(Items.DIAMOND, 9));

        // Cells are addressed as (row, column), with slot = row * 9 + column. For example, (5, 8)
        // is slot 53, the last slot of the double chest, where the cobblestone has to end up.
        ContainerSortHandler.sortContainer(container, SortMode.VERTICAL);

        assertAt(helper, container, 0, 0, Items.DIAMOND_HELMET);
        assertAt(helper, container, 1, 0, Items.DIAMOND_CHESTPLATE);
        // Armor pieces keep fixed rows within their column: helmet in row 0, chestplate in row 1,
        // leggings in row 2, boots in row 3. The missing leggings leave a hole instead of letting
        // the boots move up.
        assertEmptyAt(helper, container, 2, 0);          // no leggings in this container
        assertAt(helper, container, 3, 0, Items.DIAMOND_BOOTS);
        assertAt(helper, container, 0, 1, Items.DIAMOND_BLOCK);
        assertAt(helper, container, 1, 1, Items.DIAMOND);
        assertEmptyAt(helper, container, 2, 1);
        // The iron column runs block, ingot, nugget, raw, raw block. That is not alphabetical
        // order, so this checks the vertical ordering itself.
        assertAt(helper, container, 0, 2, Items.IRON_BLOCK);
        assertAt(helper, container, 1, 2, Items.IRON_INGOT);
        assertAt(helper, container, 2, 2, Items.IRON_NUGGET);
        assertAt(helper, container, 3, 2, Items.RAW_IRON);
        assertAt(helper, container, 4, 2, Items.RAW_IRON_BLOCK);
        assertAt(helper, container, 5, 8, Items.COBBLESTONE);

        helper.succeed();
    }

    /**
     * Four minerals, one full stack each, in scrambled order: each takes the top cell of its own column,
     * ordered by value.
     */
    public static void verticalOrdersSingleTierMinerals(GameTestHelper helper) {
        SimpleContainer container = new SimpleContainer(DOUBLE_CHEST);
        // Each stack is a full 64, so it fills exactly one cell.
        container.setItem(0, new ItemStack(Items.LAPIS_LAZULI, 64));
        container.setItem(1, new ItemStack(Items.IRON_INGOT, 64));
        container.setItem(2, new ItemStack(Items.EMERALD, 64));
        container.setItem(3, new ItemStack(Items.DIAMOND, 64));

        ContainerSortHandler.sortContainer(container, SortMode.VERTICAL);

        assertAt(helper, container, 0, 0, Items.DIAMOND);
        assertAt(helper, container, 0, 1, Items.EMERALD);
        assertAt(helper, container, 0, 2, Items.IRON_INGOT);
        assertAt(helper, container, 0, 3, Items.LAPIS_LAZULI);
        assertEmptyAt(helper, container, 1, 0); // each stack fits in a single cell,
        assertEmptyAt(helper, container, 1, 3); // so nothing goes further down its column.

        helper.succeed();
    }

    /**
     * The common minerals ranked by value along the top row, netherite first. Amethyst and quartz are not
     * part of that row but must still be in the container.
     */
    public static void verticalUsesTheMineralValueOrder(GameTestHelper helper) {
        SimpleContainer container = new SimpleContainer(DOUBLE_CHEST);
        // Roughly worst-first, so a passing run cannot be the input order shining through by accident.
        Item[] scrambled = {Items.AMETHYST_SHARD, Items.QUARTZ, Items.COAL, Items.LAPIS_LAZULI, Items.REDSTONE,
                Items.COPPER_INGOT, Items.IRON_INGOT, Items.GOLD_INGOT, Items.EMERALD, Items.DIAMOND, Items.NETHERITE_INGOT};
        // Slots 0 to 10 are filled in array order.
        for (int slot = 0; slot < scrambled.length; slot++) {
            container.setItem(slot, new ItemStack(scrambled[slot], 64));
        }
        // These four are placed away from the top row, in slots 20 and 30 to 32, so their
        // positions after sorting come from the sort and not from the input.
        container.setItem(20, new ItemStack(Items.CHARCOAL, 64));
        container.setItem(30, new ItemStack(Items.NETHERITE_SCRAP, 64));
        container.setItem(31, new ItemStack(Items.NETHERITE_BLOCK, 64));
        container.setItem(32, new ItemStack(Items.ANCIENT_DEBRIS, 64));

        ContainerSortHandler.sortContainer(container, SortMode.VERTICAL);

        // The top row, column by column, from most to least valuable.
        Item[] expected = {Items.NETHERITE_BLOCK, Items.DIAMOND, Items.EMERALD, Items.GOLD_INGOT, Items.IRON_INGOT,
                Items.COPPER_INGOT, Items.REDSTONE, Items.LAPIS_LAZULI, Items.COAL};
        for (int column = 0; column < expected.length; column++) {
            assertAt(helper, container, 0, column, expected[column]);
        }
        // The netherite column continues downward: block, ingot, debris, scrap.
        assertAt(helper, container, 1, 0, Items.NETHERITE_INGOT);
        assertAt(helper, container, 2, 0, Items.ANCIENT_DEBRIS);
        assertAt(helper, container, 3, 0, Items.NETHERITE_SCRAP);
        // Row 1, column 8 is slot 17, directly under the coal in column 8.
        assertAt(helper, container, 1, 8, Items.CHARCOAL);
        // Amethyst and quartz are only checked for presence; their positions are not asserted.
        check(helper, tally(container).containsKey(Items.AMETHYST_SHARD), "amethyst went missing");
        check(helper, tally(container).containsKey(Items.QUARTZ), "quartz went missing");

        helper.succeed();
    }

    /**
     * A chest crowded with many stacks per mineral: columns that run out of room spill into their
     * neighbours, and no items are lost along the way.
     */
    public static void verticalSpillsFullColumnsIntoNeighbours(GameTestHelper helper) {
        SimpleContainer container = new SimpleContainer(DOUBLE_CHEST);
        // 33 stacks in total, several of them repeated, so some columns need more cells than they
        // can hold.
        Object[][] stuff = {
                {Items.NETHERITE_BLOCK, 1}, {Items.NETHERITE_INGOT, 64}, {Items.NETHERITE_INGOT, 64},
                {Items.NETHERITE_INGOT, 64}, {Items.ANCIENT_DEBRIS, 1}, {Items.NETHERITE_SCRAP, 64},
                {Items.NETHERITE_SCRAP, 64}, {Items.DIAMOND_BLOCK, 32}, {Items.DIAMOND, 64},
                {Items.EMERALD, 64}, {Items.GOLD_INGOT, 64}, {Items.GOLD_INGOT, 64}, {Items.GOLD_INGOT, 64},
                {Items.GOLD_NUGGET, 64}, {Items.GOLD_NUGGET, 64}, {Items.RAW_GOLD, 8},
                {Items.RAW_GOLD_BLOCK, 1}, {Items.IRON_BLOCK, 64}, {Items.IRON_INGOT, 64}, {Items.IRON_NUGGET, 64},
                {Items.IRON_NUGGET, 64}, {Items.IRON_NUGGET, 64}, {Items.IRON_NUGGET, 64}, {Items.RAW_IRON, 64},
                {Items.RAW_IRON_BLOCK, 1}, {Items.COPPER_INGOT, 64}, {Items.COPPER_INGOT, 64},
                {Items.COPPER_INGOT, 64}, {Items.RAW_COPPER_BLOCK, 1}, {Items.LAPIS_LAZULI, 64},
                {Items.AMETHYST_SHARD, 64}, {Items.ENDER_EYE, 64}, {Items.ENDER_PEARL, 16},
        };
        // Spread the stacks out over the whole chest, every fifth slot wrapping around.
        for (int next = 0; next < stuff.length; next++) {
            // 5 and 54 share no factor, so the slots are distinct and no stack overwrites another.
            // For example, entry 11 lands at 55 % 54 = 1.
            container.setItem(next * 5 % DOUBLE_CHEST, new ItemStack((Item) stuff[next][0], (int) stuff[next][1]));
        }
        // Counts are taken before sorting because spilling is where items could be dropped.
        Map<Item, Integer> before = tally(container);

        ContainerSortHandler.sortContainer(container, SortMode.VERTICAL);

        // The comparison is per item, not per stack, so merged or split stacks still pass.
        check(helper, before.equals(tally(container)), "item counts changed");
        // The expected layout of the first six rows; null marks a cell that must stay empty.
        Item[][] layout = {
                {Items.NETHERITE_BLOCK, Items.DIAMOND_BLOCK, Items.EMERALD, Items.GOLD_INGOT,
                        Items.IRON_BLOCK, Items.COPPER_INGOT, Items.LAPIS_LAZULI, Items.AMETHYST_SHARD, null},
                {Items.NETHERITE_INGOT, Items.DIAMOND, null, Items.GOLD_INGOT, Items.IRON_INGOT,
                        Items.COPPER_INGOT, null, null, null},
                {Items.NETHERITE_INGOT, null, null, Items.GOLD_INGOT, Items.IRON_NUGGET, Items.COPPER_INGOT,
                        null, null, null},
                {Items.NETHERITE_INGOT, null, null, Items.GOLD_NUGGET, Items.IRON_NUGGET, Items.RAW_COPPER_BLOCK,
                        null, null, null},
                {Items.ANCIENT_DEBRIS, null, null, Items.GOLD_NUGGET, Items.IRON_NUGGET, Items.RAW_IRON_BLOCK,
                        null, null, null},
                {Items.NETHERITE_SCRAP, Items.NETHERITE_SCRAP, Items.RAW_GOLD_BLOCK, Items.RAW_GOLD,
                        Items.IRON_NUGGET, Items.RAW_IRON, null, Items.ENDER_EYE, Items.ENDER_PEARL},
        };
        // Six rows of WIDTH make all 54 slots, so every cell of the chest is checked.
        for (int row = 0; row < layout.length; row++) {
            for (int column = 0; column < WIDTH; column++) {
                if (layout[row][column] == null) {
                    assertEmptyAt(helper, container, row, column);
                } else {
                    assertAt(helper, container, row, column, layout[row][column]);
                }
            }
        }

        helper.succeed();
    }

    /**
     * Two helmets cannot share a place in one armor column: the second starts a column of its own, and
     * the boots join the first set.
     */
    public static void verticalGivesEachArmorSetItsOwnColumn(GameTestHelper helper) {
        SimpleContainer container = new SimpleContainer(DOUBLE_CHEST);
        container.setItem(3, new ItemStack(Items.DIAMOND_HELMET));
        // The second helmet has to open a new armor column instead of replacing the first.
        container.setItem(17, new ItemStack(Items.DIAMOND_HELMET));
        container.setItem(40, new ItemStack(Items.DIAMOND_BOOTS));

        ContainerSortHandler.sortContainer(container, SortMode.VERTICAL);

        assertAt(helper, container, 0, 0, Items.DIAMOND_HELMET);
        assertAt(helper, container, 3, 0, Items.DIAMOND_BOOTS);
        assertAt(helper, container, 0, 1, Items.DIAMOND_HELMET);
        // Row 3 of the second column stays empty because the boots joined the first set.
        assertEmptyAt(helper, container, 3, 1);

        helper.succeed();
    }

    /**
     * A single chest is too short for the vertical layout, so the sort falls back to alphabetical order,
     * packed from the first slot with no gaps.
     */
    public static void verticalFallsBackOnShortContainer(GameTestHelper helper) {
        // A single chest has only three rows.
        SimpleContainer container = new SimpleContainer(SINGLE_CHEST);
        container.setItem(5, new ItemStack(Items.IRON_BLOCK, 1));
        container.setItem(20, new ItemStack(Items.DIAMOND, 1));
        container.setItem(1, new ItemStack(Items.COBBLESTONE, 1));

        ContainerSortHandler.sortContainer(container, SortMode.VERTICAL);

        // Row 0, columns 0 to 2 are slots 0 to 2, in alphabetical order by name. Slot 3 is the
        // first slot after them.
        assertAt(helper, container, 0, 0, Items.COBBLESTONE);
        assertAt(helper, container, 0, 1, Items.DIAMOND);
        assertAt(helper, container, 0, 2, Items.IRON_BLOCK);
        check(helper, container.getItem(3).isEmpty(), "expected no gaps in the alphabetical fallback");

        helper.succeed();
    }

    /**
     * A nearly full chest — fifty-two stacks of cobblestone, an iron block and a helmet — must come out
     * of the sort with exactly the same item counts.
     */
    public static void verticalNeverLosesItems(GameTestHelper helper) {
        SimpleContainer container = new SimpleContainer(DOUBLE_CHEST);
        // 52 full stacks fill slots 0 to 51, 3328 cobblestone in all. With the last two slots also
        // taken, the chest is completely full and the sort has no spare slot.
        for (int next = 0; next < 52; next++) {
            container.setItem(next, new ItemStack(Items.COBBLESTONE, 64));
        }
        container.setItem(52, new ItemStack(Items.IRON_BLOCK, 1));
        container.setItem(53, new ItemStack(Items.DIAMOND_HELMET));

        Map<Item, Integer> before = tally(container);
        ContainerSortHandler.sortContainer(container, SortMode.VERTICAL);
        Map<Item, Integer> after = tally(container);

        check(helper, before.equals(after), "item counts changed: " + before + " -> " + after);
        // The armor still leads the layout.
        assertAt(helper, container, 0, 0, Items.DIAMOND_HELMET);
        helper.succeed();
    }

    /**
     * Alphabetical mode merges like items: two ingot stacks of 20 and 30 become one of 50, and the
     * diamond comes before iron by name.
     */
    public static void alphabeticalMergesStacks(GameTestHelper helper) {
        SimpleContainer container = new SimpleContainer(DOUBLE_CHEST);
        // 20 + 30 = 50 fits within one stack of 64, so a single merged stack is expected.
        container.setItem(3, new ItemStack(Items.IRON_INGOT, 20));
        container.setItem(17, new ItemStack(Items.IRON_INGOT, 30));
        container.setItem(44, new ItemStack(Items.DIAMOND, 2));

        ContainerSortHandler.sortContainer(container, SortMode.ALPHABETICAL);

        assertAt(helper, container, 0, 0, Items.DIAMOND);
        assertAt(helper, container, 0, 1, Items.IRON_INGOT);
        // Slot 1 is row 0, column 1, where the ingots are asserted above.
        check(helper, container.getItem(1).getCount() == 50,
                "expected the two ingot stacks merged into 50, got " + container.getItem(1).getCount());
        helper.succeed();
    }

    // --- plumbing

    /**
     * One cell of the table: slots run row by row, left to right.
     */
    private static void assertAt(GameTestHelper helper, SimpleContainer container, int row, int column, Item expected) {
        // Row-major layout: row 5, column 8 gives 5 * 9 + 8 = 53.
        int slot = row * WIDTH + column;
        Item actual = container.getItem(slot).getItem();
        // Items are compared by identity. An empty slot reports air, so empty cells must be
        // checked with assertEmptyAt.
        check(helper, actual == expected, "row " + row + " column " + column
                + ": expected " + expected + " but found " + actual);
    }

    private static void assertEmptyAt(GameTestHelper helper, SimpleContainer container, int row, int column) {
        int slot = row * WIDTH + column;
        check(helper, container.getItem(slot).isEmpty(), "row " + row + " column " + column
                + " should have stayed empty, found " + container.getItem(slot).getItem());
    }

    /**
     * The item counts of a container: sorted or not, these must be the same.
     */
    private static Map<Item, Integer> tally(SimpleContainer container) {
        Map<Item, Integer> counts = new HashMap<>();
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            ItemStack stack = container.getItem(slot);
            // Empty slots are skipped so air never becomes a key. merge adds up the counts of an
            // item split over several stacks.
            if (!stack.isEmpty()) {
                counts.merge(stack.getItem(), stack.getCount(), Integer::sum);
            }
        }
        return counts;
    }

    /**
     * {@code assertTrue} wants a component, not a string.
     */
    private static void check(GameTestHelper helper, boolean condition, String message) {
        helper.assertTrue(condition, Component.literal(message));
    }
}
