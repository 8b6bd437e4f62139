// Stand-in for the game's item tag keys.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

/**
 * Only four armour tags exist here, while the game's ItemTags defines many more.
 */
public final class ItemTags {
    public static final TagKey<Item> HEAD_ARMOR = create("minecraft:head_armor");
    public static final TagKey<Item> CHEST_ARMOR = create("minecraft:chest_armor");
    public static final TagKey<Item> LEG_ARMOR = create("minecraft:leg_armor");
    public static final TagKey<Item> FOOT_ARMOR = create("minecraft:foot_armor");

    private ItemTags() {}

    public static TagKey<Item> create(String id) { return TagKey.create(Registries.ITEM, Identifier.parse(id)); }
}
