package com.ixlarex.stackstorage.quickstack;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.item.ItemStack;

/**
 * Reorders the contents of the container a player has open, either into columns
 * by material or A to Z. Both rearrange and nothing else -- nothing is destroyed
 * and nothing is transferred.
 *
 * The container is read from the player's open menu, never from anything the
 * client chose, so a crafted packet cannot point it at a container that is not open.
 * For a shulker box menu, the container is taken from its first slot.
 */
public class ContainerSortHandler {

    /**
     * Slots per row. A slot is row * WIDTH + column, so slot 21 is row 2, column 3.
     */
    private static final int WIDTH = 9;

    /**
     * The fewest rows for the column layout. Containers with fewer rows, or whose
     * size is not a multiple of {@link #WIDTH}, are sorted A to Z instead.
     */
    private static final int MIN_VERTICAL_ROWS = 4;

    /** Deterministic ordering by item id, then by component patch. */
    private static final Comparator<ItemStack> BY_ITEM_ID = Comparator
            .comparing((ItemStack s) -> BuiltInRegistries.ITEM.getKey(s.getItem()).toString())
            .thenComparing(s -> s.getComponentsPatch().toString());

    /** Merged stacks, lexicographic by item id then descending count. */
    private static final Comparator<MergedStack> MERGED_BY_ITEM_ID = Comparator
            .comparing((MergedStack m) -> m.prototype, BY_ITEM_ID)
            .thenComparing(m -> -m.count);

    /**
     * Sorts the container the player has open by the requested mode.
     * Does nothing unless the player is alive, not spectating, and has a still-valid
     * chest or shulker box menu open.
     */
    public static void sortOpenContainer(ServerPlayer player, SortMode mode) {
        if (!player.isAlive() || player.isSpectator()) return;

        AbstractContainerMenu menu = player.containerMenu;
        if (!(menu instanceof ChestMenu || menu instanceof ShulkerBoxMenu)) return;
        // A menu that is no longer valid for this player is left untouched.
        if (!menu.stillValid(player)) return;

        // The shulker box menu's first slot belongs to the box, so its container is the box
        // itself.
        Container container = (menu instanceof ChestMenu chestMenu)
                ? chestMenu.getContainer()
                : menu.getSlot(0).container;
        sortContainer(container, mode);
    }

    /**
     * Rearranges the container's contents in place. Leaves the container unchanged
     * if the sorted stacks do not fit.
     */
    public static void sortContainer(Container container, SortMode mode) {
        int size = container.getContainerSize();
        ItemStack[] layout = new ItemStack[size];
        // A null layout entry means an empty slot. Reserved marks empty armour rows that later
        // stacks should avoid.
        boolean[] reserved = new boolean[size];

        // Merging first combines partial stacks, e.g. 20 and 30 cobblestone become one entry of 50
        // before being split again.
        List<MergedStack> merged = collectAndMerge(container);

        boolean placed;
        if (mode == SortMode.VERTICAL && fitsVerticalGrid(size)) {
            placed = arrangeInColumns(container, merged, layout, reserved);
        } else {
            placed = arrangeAlphabetically(container, merged, layout);
        }
        // The whole layout is built before any slot is written, so a layout that does not fit
        // leaves the container as it was.
        if (!placed) return;

        for (int slot = 0; slot < size; slot++) {
            container.setItem(slot, layout[slot] == null ? ItemStack.EMPTY : layout[slot]);
        }
        container.setChanged();
    }

    private static boolean fitsVerticalGrid(int size) {
        // E.g. 27 slots give 3 rows and fall back to A to Z; 54 slots give 6 rows and use columns.
        return size % WIDTH == 0 && size / WIDTH >= MIN_VERTICAL_ROWS;
    }

    /**
     * Every stack packed from the first slot on with nothing empty before the
     * last one. Returns false, leaving {@code layout} untouched, if there are more
     * stacks than the container has slots.
     */
    private static boolean arrangeAlphabetically(Container container, List<MergedStack> merged, ItemStack[] layout) {
        merged.sort(MERGED_BY_ITEM_ID);

        List<ItemStack> stacks = new ArrayList<>();
        for (MergedStack entry : merged)
            stacks.addAll(split(container, entry));
        if (stacks.size() > layout.length) return false;

        for (int i = 0; i < stacks.size(); i++)
            layout[i] = stacks.get(i);
        return true;
    }

    // --- Vertical layout ----------------------------------------------------
    // Each recognised family gets its own column, in ItemFamilies.COLUMN_ORDER,
    // with its tiers running down from the top row. Stacks that do not fit in
    // their column go to the bottom of the nearest column beside it; whatever
    // still has no place, plus unrecognised items, fills the last free slots.

    /**
     * Groups the stacks by family, lays out one column per family (several for
     * armour sets), then places overflow and unrecognised stacks. Empty armour
     * rows are reserved so other stacks avoid them where possible.
     */
    private static boolean arrangeInColumns(Container container, List<MergedStack> merged, ItemStack[] layout, boolean[] reserved) {
        int rows = layout.length / WIDTH;
        List<MergedStack> unrecognised = new ArrayList<>();

        Map<String, Group> groups = new LinkedHashMap<>();
        for (MergedStack stack : merged) {
            ItemFamilies.Family family = ItemFamilies.classify(stack.prototype);
            if (family == null) {
                unrecognised.add(stack);
                continue;
            }
            // The key joins kind and material, so iron armour and iron minerals form separate
            // groups.
            groups.computeIfAbsent(family.kind().ordinal() + ":" + family.material(), k -> new Group(family))
                    .add(family.tier(), split(container, stack));
        }

        List<Column> columns = new ArrayList<>();
        for (Group group : groups.values()) columns.addAll(group.toColumns());
        // List.sort is stable and COLUMN_ORDER ignores the tier, so the set columns of one armour
        // material keep their set order.
        columns.sort(Comparator.comparing(c -> c.family, ItemFamilies.COLUMN_ORDER));

        List<ItemStack> atTheEnd = new ArrayList<>();

        // Stacks that need more rows than the container has, one list per placed
        // column; they are laid next to that column afterwards.
        List<List<ItemStack>> overflow = new ArrayList<>();

        // The first WIDTH columns get a column of slots each; the rest go to the
        // end of the container, in the same order.
        for (int c = 0; c < columns.size(); c++) {
            Column column = columns.get(c);
            if (c >= WIDTH) {
                atTheEnd.addAll(column.stacks());
                continue;
            }
            List<ItemStack> spilled = new ArrayList<>();
            // One list is added for every placed column, so overflow index c matches grid column c
            // for nearestFreeBelow.
            overflow.add(spilled);

            if (column.byRow != null) {
                // An armour set, row for row: a missing piece leaves its slot
                // reserved so each piece stays in its own row.
                for (int row = 0; row < column.byRow.length; row++) {
                    int slot = row * WIDTH + c;
                    if (column.byRow[row] != null) layout[slot] = column.byRow[row];
                    else reserved[slot] = true;
                }
            } else {
                List<ItemStack> stacks = column.inOrder;
                for (int i = 0; i < stacks.size(); i++) {
                    // E.g. 8 stacks in a 6-row grid: the first 6 fill the column top to bottom and
                    // the last 2 spill.
                    if (i < rows)
                        layout[i * WIDTH + c] = stacks.get(i);
                    else
                        spilled.add(stacks.get(i));
                }
            }
        }

        // Overflow is placed in column order; anything without a free slot
        // goes to the end.
        for (int c = 0; c < overflow.size(); c++) {
            for (ItemStack stack : overflow.get(c)) {
                // This runs only after every column is laid out, so overflow takes slots no column
                // claimed. Its own column is never a candidate.
                int slot = nearestFreeBelow(layout, reserved, rows, c);
                if (slot < 0) atTheEnd.add(stack);
                else layout[slot] = stack;
            }
        }

        unrecognised.sort(MERGED_BY_ITEM_ID);
        for (MergedStack stack : unrecognised) atTheEnd.addAll(split(container, stack));

        return fillFromTheEnd(layout, reserved, atTheEnd);
    }

    /**
     * The bottom-most free, unreserved slot in the nearest column to the right or
     * left of {@code column}, checking right first at each distance. Returns -1
     * if there is none.
     */
    private static int nearestFreeBelow(ItemStack[] layout, boolean[] reserved, int rows, int column) {
        // Distances 1 to 8 reach every other column. From column 0 all left candidates are
        // skipped.
        for (int distance = 1; distance < WIDTH; distance++) {
            for (int candidate : new int[]{column + distance, column - distance}) {
                if (candidate < 0 || candidate >= WIDTH) continue;
                for (int row = rows - 1; row >= 0; row--) {
                    int slot = row * WIDTH + candidate;
                    if (layout[slot] == null && !reserved[slot]) return slot;
                }
            }
        }
        return -1;
    }

    /**
     * Fills the last free slots so the empty ones sit up front. Reserved slots are
     * only used when the unreserved free slots are not enough. Returns false if the
     * stacks do not fit at all.
     */
    private static boolean fillFromTheEnd(ItemStack[] layout, boolean[] reserved, List<ItemStack> stacks) {
        List<Integer> free = new ArrayList<>();
        List<Integer> gaps = new ArrayList<>();
        for (int slot = 0; slot < layout.length; slot++) {
            if (layout[slot] != null) continue;
            (reserved[slot] ? gaps : free).add(slot);
        }

        List<Integer> targets;
        if (stacks.size() <= free.size()) {
            // The last free slots in slot order, e.g. free slots 5, 6, 30, 31, 40 and two stacks
            // give 31 and 40.
            targets = free.subList(free.size() - stacks.size(), free.size());
        } else {
            // The targets are then every unreserved free slot, followed by the reserved ones, each
            // in ascending order.
            targets = new ArrayList<>(free);
            targets.addAll(gaps);
            if (stacks.size() > targets.size()) return false;
        }
        for (int i = 0; i < stacks.size(); i++)
            layout[targets.get(i)] = stacks.get(i);
        return true;
    }

    /** Splits one merged stack into as few full stacks as their size allows. */
    private static List<ItemStack> split(Container container, MergedStack entry) {
        List<ItemStack> stacks = new ArrayList<>();
        // The smaller of the item's and the container's limits, e.g. an item capped at 16 gives 16
        // in a container allowing 64.
        int maxSize = Math.min(entry.prototype.getMaxStackSize(), container.getMaxStackSize());
        int remaining = entry.count;
        while (remaining > 0) {
            stacks.add(entry.prototype.copyWithCount(Math.min(maxSize, remaining)));
            // This can go below zero on the last stack, which ends the loop; e.g. 150 at 64 gives
            // 64, 64 and 22.
            remaining -= maxSize;
        }
        return stacks;
    }

    /**
     * Walks every slot and sums the counts of stacks with the same item and
     * components into one entry each, in order of first appearance.
     */
    private static List<MergedStack> collectAndMerge(Container container) {
        List<MergedStack> merged = new ArrayList<>();
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            ItemStack stack = container.getItem(slot);
            if (stack.isEmpty()) continue;

            MergedStack match = null;
            for (MergedStack candidate : merged) {
                // Stacks merge only with the same item and the same components; a difference in
                // either keeps them separate.
                if (ItemStack.isSameItemSameComponents(candidate.prototype, stack)) {
                    match = candidate;
                    break;
                }
            }
            // A one-item copy, so the prototype does not depend on the slot's stack, which is
            // overwritten later.
            if (match == null) merged.add(new MergedStack(stack.copyWithCount(1), stack.getCount()));
            else match.count += stack.getCount();
        }
        return merged;
    }

    private record Column(ItemFamilies.Family family, ItemStack[] byRow, List<ItemStack> inOrder) {
        List<ItemStack> stacks() {
            // Exactly one of byRow and inOrder is set: byRow for an armour set, inOrder otherwise.
            if (inOrder != null) return inOrder;
            List<ItemStack> pieces = new ArrayList<>();
            for (ItemStack piece : byRow) if (piece != null) pieces.add(piece);
            return pieces;
        }
    }

    private static class MergedStack {
        final ItemStack prototype;
        int count;

        MergedStack(ItemStack prototype, int count) {
            this.prototype = prototype;
            this.count = count;
        }
    }

    /** One family's stacks, bucketed by tier. */
    private static class Group {
        final ItemFamilies.Family family;

        /** One bucket per tier, in tier order. */
        final List<List<ItemStack>> byTier = new ArrayList<>();

        Group(ItemFamilies.Family family) {
            this.family = family;
            // Tier indices from classify must stay below the kind's tiers, or add throws.
            for (int tier = 0; tier < family.kind().tiers; tier++) byTier.add(new ArrayList<>());
        }

        void add(int tier, List<ItemStack> stacks) {
            byTier.get(tier).addAll(stacks);
        }

        /**
         * Armour becomes one column per set; any other family becomes a single
         * column with its tiers in order.
         */
        List<Column> toColumns() {
            List<Column> columns = new ArrayList<>();
            if (family.kind() == ItemFamilies.Kind.ARMOR) {
                // A set is read down a column: helmet over chestplate over leggings
                // over boots. The n-th piece of each slot goes into the n-th column.
                int sets = 0;
                for (List<ItemStack> pieces : byTier) {
                    // Each slot's pieces are sorted by id and components, so which piece lands in
                    // which set does not depend on slot order.
                    pieces.sort(BY_ITEM_ID);
                    // E.g. 2 helmets and 1 pair of boots give 2 columns, the second holding only a
                    // helmet.
                    sets = Math.max(sets, pieces.size());
                }
                for (int set = 0; set < sets; set++) {
                    ItemStack[] byRow = new ItemStack[byTier.size()];
                    for (int tier = 0; tier < byTier.size(); tier++)
                        if (set < byTier.get(tier).size()) byRow[tier] = byTier.get(tier).get(set);
                    columns.add(new Column(family, byRow, null));
                }
            } else {
                List<ItemStack> inOrder = new ArrayList<>();
                for (List<ItemStack> tier : byTier) {
                    // Within a tier: by id, then larger stacks first.
                    tier.sort(BY_ITEM_ID.thenComparing(s -> -s.getCount()));
                    inOrder.addAll(tier);
                }
                columns.add(new Column(family, null, inOrder));
            }
            return columns;
        }
    }
}
