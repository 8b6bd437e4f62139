// Stand-in for the game's item stack.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.tags.TagKey;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item == null ? Items.AIR : item; this.count = count; }

    public boolean isEmpty() { return this == EMPTY || item == Items.AIR || count <= 0; }
    public Item getItem() { return isEmpty() ? Items.AIR : item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { if (this != EMPTY) this.count = count; }
    public void grow(int n) { setCount(count + n); }
    public void shrink(int n) { grow(-n); }
    /**
     * Taken from the item alone; the game's stack can override it through its components.
     */
    public int getMaxStackSize() { return item.getDefaultMaxStackSize(); }
    public boolean is(Item other) { return getItem() == other; }
    public boolean is(TagKey<Item> tag) { return getItem().builtInRegistryHolder().is(tag); }
    public Holder<Item> typeHolder() { return getItem().builtInRegistryHolder(); }
    /**
     * Always empty in this stub, so two stacks of one item always match in
     * isSameItemSameComponents; the game compares their actual components.
     */
    public DataComponentPatch getComponentsPatch() { return DataComponentPatch.EMPTY; }

    /** Takes up to n items off this stack into a new one. */
    public ItemStack split(int n) {
        int taken = Math.min(n, getCount());
        ItemStack part = copyWithCount(taken);
        shrink(taken);
        return part;
    }

    public ItemStack copyWithCount(int n) { return isEmpty() || n <= 0 ? EMPTY : new ItemStack(item, n); }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem() && (a.isEmpty() && b.isEmpty() || a.getComponentsPatch().equals(b.getComponentsPatch()));
    }

    @Override public String toString() { return getCount() + " " + getItem(); }
}
