// Stand-in for the game's item type.
package net.minecraft.world.item;

import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;

public class Item {
    private final int maxStackSize;
    private final Set<TagKey<Item>> tags = new LinkedHashSet<>();
    private final Holder<Item> holder = new Holder.Direct<>(this, java.util.Collections.unmodifiableSet(tags));

    public Item(int maxStackSize) { this.maxStackSize = maxStackSize; }

    public int getDefaultMaxStackSize() { return maxStackSize; }

    /** The stand-in's data: puts this item in a tag. */
    public Item tag(TagKey<Item> tag) { tags.add(tag); return this; }

    public Holder<Item> builtInRegistryHolder() { return holder; }

    public static int getId(Item item) { return BuiltInRegistries.ITEM.getId(item); }

    /** The item with that numeric id; air when unknown. */
    public static Item byId(int id) {
        Item item = BuiltInRegistries.ITEM.byId(id);
        return item == null ? Items.AIR : item;
    }

    @Override public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }
}
