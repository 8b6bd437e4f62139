/*
 * Game tests that fill a SimpleContainer with chosen stacks, run
 * ContainerSortHandler.sortContainer on it in VERTICAL or ALPHABETICAL mode, then check the
 * resulting layout slot by slot. Each test builds its own container and places no world blocks, so
 * the empty template only supplies the GameTestHelper used for assertions and success. Positions
 * are named by row and column through assertAt and assertEmptyAt, which turn them into slot
 * indices with a nine-slot row width. tally compares per-item totals before and after a sort to
 * show nothing was lost or duplicated. A test passes only by reaching helper.succeed after every
 * assertion.
 */
package com.ixlarex.stackstorage.gametest;

import com.ixlarex.stackstorage.quickstack.ContainerSortHandler;
import com.ixlarex.stackstorage.quickstack.SortMode;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.gametest.framework.GameTest;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.gametest.GameTestHolder;

@GameTestHolder("stackstorage")
public class SortGameTests {

    /**
     * Slots per container row; assertAt and assertEmptyAt compute slot = row * WIDTH + column, so
     * row 5, column 8 of a 54-slot chest is slot 53, the last one.
     */
    private static final int WIDTH = 9;
    /**
     * Six rows of nine, the size at which the vertical layout is expected to apply.
     */
    private static final int DOUBLE_CHEST = 54;
    /**
     * Three rows of nine, which verticalFallsBackOnShortContainer expects to be too short for the
     * vertical layout.
     */
    private static final int SINGLE_CHEST = 27;

    /** Armour takes the first column, each tier's materials the columns after it, other items go last. */
    @GameTest(template = "stackstorage:empty")
    public static void verticalBuildsColumns(GameTestHelper helper) {
        SimpleContainer container = new SimpleContainer(DOUBLE_CHEST);
        // Stacks are spread over unordered slots, so a passing assertion shows the sort moved each
        // one rather than finding it already in place.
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

        ContainerSortHandler.sortContainer(container, SortMode.VERTICAL);

        /* Armour goes down the column by slot: helmet, chestplate, the missing leggings left
         * empty, boots. */
        assertAt(helper, container, 0, 0, Items.DIAMOND_HELMET);
        assertAt(helper, container, 1, 0, Items.DIAMOND_CHESTPLATE);
        // Row 2 is the leggings row, and this set has none, so the slot must stay empty rather
        // than being filled by the boots below it.
        assertEmptyAt(helper, container, 2, 0);
        assertAt(helper, container, 3, 0, Items.DIAMOND_BOOTS);

        /* Diamond materials take the next column, block before item. */
        assertAt(helper, container, 0, 1, Items.DIAMOND_BLOCK);
        assertAt(helper, container, 1, 1, Items.DIAMOND);
        // Only two diamond stacks exist, so the column ends after row 1 and nothing from other
        // tiers moves into it.
        assertEmptyAt(helper, container, 2, 1);

        /* Iron follows in one column: block, ingot, nugget, raw iron, raw block. */
        assertAt(helper, container, 0, 2, Items.IRON_BLOCK);
        assertAt(helper, container, 1, 2, Items.IRON_INGOT);
        assertAt(helper, container, 2, 2, Items.IRON_NUGGET);
        assertAt(helper, container, 3, 2, Items.RAW_IRON);
        assertAt(helper, container, 4, 2, Items.RAW_IRON_BLOCK);

        /* Items outside the ladder end up in the last slot. */
        assertAt(helper, container, 5, 8, Items.COBBLESTONE);

        helper.succeed();
    }

    /** Without armour, the minerals fill the top row starting from the most valuable. */
    @GameTest(template = "stackstorage:empty")
    public static void verticalOrdersSingleTierMinerals(GameTestHelper helper) {
        SimpleContainer container = new SimpleContainer(DOUBLE_CHEST);
        container.setItem(0, new ItemStack(Items.LAPIS_LAZULI, 64));
        container.setItem(1, new ItemStack(Items.IRON_INGOT, 64));
        container.setItem(2, new ItemStack(Items.EMERALD, 64));
        container.setItem(3, new ItemStack(Items.DIAMOND, 64));

        ContainerSortHandler.sortContainer(container, SortMode.VERTICAL);

        // The input order was lapis, iron, emerald, diamond in slots 0 to 3; the expected top row
        // is the exact reverse, so the result cannot come from input positions.
        assertAt(helper, container, 0, 0, Items.DIAMOND);
        assertAt(helper, container, 0, 1, Items.EMERALD);
        assertAt(helper, container, 0, 2, Items.IRON_INGOT);
        assertAt(helper, container, 0, 3, Items.LAPIS_LAZULI);

        /* Each mineral is its own stack, so nothing spills vertically: one row, then empty. */
        assertEmptyAt(helper, container, 1, 0);
        // Checking columns 0 and 3 of row 1 covers the first and last mineral columns.
        assertEmptyAt(helper, container, 1, 3);

        helper.succeed();
    }

    /** The top row follows mineral value, not the order the items came in. */
    @GameTest(template = "stackstorage:empty")
    public static void verticalUsesTheMineralValueOrder(GameTestHelper helper) {
        SimpleContainer container = new SimpleContainer(DOUBLE_CHEST);
        // Slots 0 to 10 each get one 64-stack in an order unrelated to value.
        Item[] scrambled = {
                Items.AMETHYST_SHARD, Items.QUARTZ, Items.COAL, Items.LAPIS_LAZULI, Items.REDSTONE,
                Items.COPPER_INGOT, Items.IRON_INGOT, Items.GOLD_INGOT, Items.EMERALD, Items.DIAMOND,
                Items.NETHERITE_INGOT
        };
        for (int i = 0; i < scrambled.length; i++) {
            container.setItem(i, new ItemStack(scrambled[i], 64));
        }
        // Charcoal and the netherite side items sit in later, scattered slots to test that related
        // items join their mineral's column.
        container.setItem(20, new ItemStack(Items.CHARCOAL, 64));
        container.setItem(30, new ItemStack(Items.NETHERITE_SCRAP, 64));
        container.setItem(31, new ItemStack(Items.NETHERITE_BLOCK, 64));
        container.setItem(32, new ItemStack(Items.ANCIENT_DEBRIS, 64));

        ContainerSortHandler.sortContainer(container, SortMode.VERTICAL);

        /* Netherite leads, its column holding block, ingot, debris and scrap. */
        Item[] expected = {
            Items.NETHERITE_BLOCK, Items.DIAMOND, Items.EMERALD, Items.GOLD_INGOT, Items.IRON_INGOT,
            Items.COPPER_INGOT, Items.REDSTONE, Items.LAPIS_LAZULI, Items.COAL
        };
        // Nine expected entries cover columns 0 to 8, the whole top row.
        for (int column = 0; column < expected.length; column++) {
            assertAt(helper, container, 0, column, expected[column]);
        }
        // Under the netherite block the column continues with ingot, debris, then scrap in rows 1
        // to 3.
        assertAt(helper, container, 1, 0, Items.NETHERITE_INGOT);
        assertAt(helper, container, 2, 0, Items.ANCIENT_DEBRIS);
        assertAt(helper, container, 3, 0, Items.NETHERITE_SCRAP);

        /* Charcoal goes under coal. */
        assertAt(helper, container, 1, 8, Items.CHARCOAL);

        /* Minerals outside the ladder are still kept. */
        helper.assertTrue(tally(container).containsKey(Items.AMETHYST_SHARD), "amethyst went missing");
        // Like amethyst, quartz has no asserted position; tally only proves its stack still exists
        // somewhere in the container.
        helper.assertTrue(tally(container).containsKey(Items.QUARTZ), "quartz went missing");
        helper.succeed();
    }

    /** A column that runs out of rows continues in a neighbouring column, and no item is lost. */
    @GameTest(template = "stackstorage:empty")
    public static void verticalSpillsFullColumnsIntoNeighbours(GameTestHelper helper) {
        SimpleContainer container = new SimpleContainer(DOUBLE_CHEST);

        /* The stacks are scattered over the chest, five slots apart. */
        Object[][] contents = {
                {Items.NETHERITE_BLOCK, 1}, {Items.NETHERITE_INGOT, 64}, {Items.NETHERITE_INGOT, 64}, {Items.NETHERITE_INGOT, 64},
                {Items.ANCIENT_DEBRIS, 1}, {Items.NETHERITE_SCRAP, 64}, {Items.NETHERITE_SCRAP, 64},
                {Items.DIAMOND_BLOCK, 32}, {Items.DIAMOND, 64}, {Items.EMERALD, 64},
                {Items.GOLD_INGOT, 64}, {Items.GOLD_INGOT, 64}, {Items.GOLD_INGOT, 64}, {Items.GOLD_NUGGET, 64}, {Items.GOLD_NUGGET, 64}, {Items.RAW_GOLD, 8}, {Items.RAW_GOLD_BLOCK, 1},
                {Items.IRON_BLOCK, 64}, {Items.IRON_INGOT, 64}, {Items.IRON_NUGGET, 64}, {Items.IRON_NUGGET, 64}, {Items.IRON_NUGGET, 64}, {Items.IRON_NUGGET, 64}, {Items.RAW_IRON, 64}, {Items.RAW_IRON_BLOCK, 1},
                {Items.COPPER_INGOT, 64}, {Items.COPPER_INGOT, 64}, {Items.COPPER_INGOT, 64}, {Items.RAW_COPPER_BLOCK, 1},
                {Items.LAPIS_LAZULI, 64}, {Items.AMETHYST_SHARD, 64},
                {Items.ENDER_EYE, 64}, {Items.ENDER_PEARL, 16}
        };
        for (int i = 0; i < contents.length; i++) {
            // Since 5 and 54 share no factor, i * 5 % 54 gives a distinct slot for each of the 33
            // stacks: i from 0 to 10 land on slots 0 to 50, then i = 11 wraps to 55 % 54 = 1, and
            // i = 32 ends on 52.
            container.setItem(i * 5 % DOUBLE_CHEST, new ItemStack((Item) contents[i][0], (int) contents[i][1]));
        }

        // Totals are taken before sorting because stacks may be merged or moved; equal per-item
        // maps show no loss or duplication however the stacks were rearranged.
        Map<Item, Integer> before = tally(container);
        ContainerSortHandler.sortContainer(container, SortMode.VERTICAL);
        helper.assertTrue(before.equals(tally(container)), "item counts changed");

        /* The full layout, row by row, with null for an empty slot. */
        Item[][] expected = {
                {Items.NETHERITE_BLOCK, Items.DIAMOND_BLOCK, Items.EMERALD, Items.GOLD_INGOT, Items.IRON_BLOCK, Items.COPPER_INGOT, Items.LAPIS_LAZULI, Items.AMETHYST_SHARD, null},
                {Items.NETHERITE_INGOT, Items.DIAMOND, null, Items.GOLD_INGOT, Items.IRON_INGOT, Items.COPPER_INGOT, null, null, null},
                {Items.NETHERITE_INGOT, null, null, Items.GOLD_INGOT, Items.IRON_NUGGET, Items.COPPER_INGOT, null, null, null},
                {Items.NETHERITE_INGOT, null, null, Items.GOLD_NUGGET, Items.IRON_NUGGET, Items.RAW_COPPER_BLOCK, null, null, null},
                {Items.ANCIENT_DEBRIS, null, null, Items.GOLD_NUGGET, Items.IRON_NUGGET, Items.RAW_IRON_BLOCK, null, null, null},
                {Items.NETHERITE_SCRAP, Items.NETHERITE_SCRAP, Items.RAW_GOLD_BLOCK, Items.RAW_GOLD, Items.IRON_NUGGET, Items.RAW_IRON, null, Items.ENDER_EYE, Items.ENDER_PEARL},
        };
        // Every slot of all six rows is checked, so a stray stack fails the test as surely as a
        // missing one. Netherite fills all six rows of column 0, so its second scrap stack spills
        // to the bottom of column 1. The raw gold block likewise lands at column 2, row 5. Raw
        // iron and its block sit at the bottom of column 5, under copper's four stacks.
        for (int row = 0; row < expected.length; row++) {
            for (int column = 0; column < WIDTH; column++) {
                // Null marks a slot that must hold no stack, so it is checked with isEmpty instead
                // of an item comparison.
                if (expected[row][column] == null) {
                    assertEmptyAt(helper, container, row, column);
                } else {
                    assertAt(helper, container, row, column, expected[row][column]);
                }
            }
        }

        helper.succeed();
    }

    /** A second helmet starts a second armour column. */
    @GameTest(template = "stackstorage:empty")
    public static void verticalGivesEachArmorSetItsOwnColumn(GameTestHelper helper) {
        SimpleContainer container = new SimpleContainer(DOUBLE_CHEST);

        // Two helmets of one kind cannot share the single helmet row, so the spare is expected to
        // open a new armour column beside the first.
        container.setItem(3, new ItemStack(Items.DIAMOND_HELMET));
        container.setItem(17, new ItemStack(Items.DIAMOND_HELMET));
        container.setItem(40, new ItemStack(Items.DIAMOND_BOOTS));

        ContainerSortHandler.sortContainer(container, SortMode.VERTICAL);

        /* The first set takes column 0, the spare helmet column 1. */
        assertAt(helper, container, 0, 0, Items.DIAMOND_HELMET);
        // The boots join the first set at row 3, although they were placed after both helmets.
        assertAt(helper, container, 3, 0, Items.DIAMOND_BOOTS);
        assertAt(helper, container, 0, 1, Items.DIAMOND_HELMET);

        /* The second set has no boots. */
        assertEmptyAt(helper, container, 3, 1);

        helper.succeed();
    }

    /** A single chest is too short for the vertical layout, so it is sorted alphabetically instead. */
    @GameTest(template = "stackstorage:empty")
    public static void verticalFallsBackOnShortContainer(GameTestHelper helper) {
        SimpleContainer container = new SimpleContainer(SINGLE_CHEST);

        container.setItem(5, new ItemStack(Items.IRON_BLOCK, 1));
        container.setItem(20, new ItemStack(Items.DIAMOND, 1));
        container.setItem(1, new ItemStack(Items.COBBLESTONE, 1));

        // VERTICAL is requested here, yet the expected result is the packed alphabetical order.
        ContainerSortHandler.sortContainer(container, SortMode.VERTICAL);

        /* Packed from the first slot in name order. */
        assertAt(helper, container, 0, 0, Items.COBBLESTONE);
        assertAt(helper, container, 0, 1, Items.DIAMOND);
        assertAt(helper, container, 0, 2, Items.IRON_BLOCK);
        // Slot 3 follows the three packed stacks; it stays empty only if the sort packed them
        // rather than spreading them by column.
        helper.assertTrue(container.getItem(3).isEmpty(), "expected no gaps in the alphabetical fallback");

        helper.succeed();
    }

    /** A nearly full double chest loses nothing when sorted. */
    @GameTest(template = "stackstorage:empty")
    public static void verticalNeverLosesItems(GameTestHelper helper) {
        SimpleContainer container = new SimpleContainer(DOUBLE_CHEST);

        /* Far more cobblestone than one column of six rows can hold. */
        for (int slot = 0; slot < DOUBLE_CHEST - 2; slot++) {
            // Slots 0 to 51 get 52 full stacks, 3328 cobblestone, leaving the last two slots for
            // the iron block and the helmet.
            container.setItem(slot, new ItemStack(Items.COBBLESTONE, 64));
        }
        container.setItem(52, new ItemStack(Items.IRON_BLOCK, 1));
        container.setItem(53, new ItemStack(Items.DIAMOND_HELMET));

        Map<Item, Integer> before = tally(container);

        ContainerSortHandler.sortContainer(container, SortMode.VERTICAL);

        Map<Item, Integer> after = tally(container);

        // With only two slots free before sorting, the vertical layout's gaps must still fit every
        // stack for the maps to match.
        helper.assertTrue(before.equals(after), "item counts changed: " + before + " -> " + after);
        // The helmet still reaches the top of the armour column despite the crowding.
        assertAt(helper, container, 0, 0, Items.DIAMOND_HELMET);
        helper.succeed();
    }

    /** Alphabetical sorting orders by name and merges matching stacks. */
    @GameTest(template = "stackstorage:empty")
    public static void alphabeticalMergesStacks(GameTestHelper helper) {
        SimpleContainer container = new SimpleContainer(DOUBLE_CHEST);

        container.setItem(3, new ItemStack(Items.IRON_INGOT, 20));
        container.setItem(17, new ItemStack(Items.IRON_INGOT, 30));
        container.setItem(44, new ItemStack(Items.DIAMOND, 2));

        ContainerSortHandler.sortContainer(container, SortMode.ALPHABETICAL);

        // Diamond comes before iron ingot in name order, so it takes slot 0 and the merged ingots
        // take slot 1.
        assertAt(helper, container, 0, 0, Items.DIAMOND);
        assertAt(helper, container, 0, 1, Items.IRON_INGOT);

        /* The two ingot stacks become one of 50. */
        helper.assertTrue(container.getItem(1).getCount() == 50,
                "expected the two ingot stacks merged into 50, got " + container.getItem(1).getCount());

        helper.succeed();
    }

    /**
     * Turns row and column into a slot index and compares Item identity with ==, which works
     * because each registered Item is a single shared instance; row 2, column 3 checks slot 21.
     */
    private static void assertAt(GameTestHelper helper, SimpleContainer container, int row, int column, Item expected) {
        int slot = row * WIDTH + column;
        Item actual = container.getItem(slot).getItem();
        helper.assertTrue(actual == expected,
                "row " + row + " column " + column + ": expected " + expected + " but found " + actual);
    }

    /**
     * Passes only when the slot holds no stack; on failure the message names whatever item was
     * found there.
     */
    private static void assertEmptyAt(GameTestHelper helper, SimpleContainer container, int row, int column) {
        int slot = row * WIDTH + column;
        helper.assertTrue(container.getItem(slot).isEmpty(),
                "row " + row + " column " + column + " should have stayed empty, found " + container.getItem(slot).getItem());
    }

    /**
     * Sums counts per Item across every slot, skipping empty ones, so two 64-stacks of iron ingots
     * give IRON_INGOT mapped to 128. How the stacks are split or ordered does not change the
     * result.
     */
    private static Map<Item, Integer> tally(SimpleContainer container) {
        Map<Item, Integer> counts = new HashMap<>();
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            ItemStack stack = container.getItem(slot);
            if (!stack.isEmpty()) {
                counts.merge(stack.getItem(), stack.getCount(), Integer::sum);
            }
        }
        return counts;
    }
}
