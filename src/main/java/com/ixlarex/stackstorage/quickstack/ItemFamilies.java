package com.ixlarex.stackstorage.quickstack;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Which stacks belong in the same column, and which column first.
 *
 * A family is read off the item itself: armour from its slot tags, minerals from
 * the common tag scheme (storage blocks, ingots, gems, dusts, nuggets and raw
 * materials). A few vanilla items without such tags are mapped explicitly.
 */
public final class ItemFamilies {

    /**
     * Kind ordinals are part of the group key and the first key of COLUMN_ORDER, so declaring
     * MINERAL first would put minerals before armour.
     */
    public enum Kind {
        /**
         * The tier counts size each Group's buckets: 4 for the armour slot tags, 5 for mineral
         * tiers 0 to 4.
         */
        ARMOR(4),
        MINERAL(5);

        /** Number of tiers (rows) a family of this kind has. */
        public final int tiers;

        Kind(int tiers) { this.tiers = tiers; }
    }

    /**
     * @param material the material shared by every tier. Two items belong in the
     *                 same column iff they have the same material and the same kind.
     * @param tier the row within that column; for armour the slot, helmet first.
     */
    public record Family(Kind kind, String material, int tier) {}

    /** Namespaces of the common tags. */
    private static final Set<String> COMMON_TAG_NAMESPACES = Set.of("c", "forge");

    /** Storage shapes under the common scheme, mapped to their tier. */
    private static final Map<String, Integer> MINERAL_TIER_BY_TAG = Map.of(
            "storage_blocks", 0,
            "ingots", 1,
            "gems", 1,
            "dusts", 1,
            "nuggets", 2,
            "raw_materials", 3);

    /** Tier of a raw material storage block. */
    private static final int RAW_BLOCK_TIER = 4;
    private static final String RAW_PREFIX = "raw_";

    /** Items classified by id when no common tag applies. */
    private static final Map<Identifier, Family> UNTAGGED = Map.of(
            Identifier.withDefaultNamespace("coal"),
                    new Family(Kind.MINERAL, "coal", 1),
            Identifier.withDefaultNamespace("charcoal"),
                    new Family(Kind.MINERAL, "coal", 2),
            Identifier.withDefaultNamespace("ancient_debris"),
                    new Family(Kind.MINERAL, "netherite", 2),
            Identifier.withDefaultNamespace("netherite_scrap"),
                    new Family(Kind.MINERAL, "netherite", 3));

    /**
     * Mineral materials in column order; any material not listed comes after
     * these, by name.
     */
    private static final List<String> MINERAL_ORDER = List.of(
            "netherite", "diamond", "emerald", "gold", "iron",
            "copper", "redstone", "lapis", "coal", "quartz", "amethyst");

    /** Armour slots in the order pieces stack up. */
    private static final List<TagKey<Item>> ARMOR_SLOTS = List.of(
            ItemTags.HEAD_ARMOR, ItemTags.CHEST_ARMOR, ItemTags.LEG_ARMOR, ItemTags.FOOT_ARMOR);

    /** Armour sets, most to least valuable. */
    private static final List<String> ARMOR_ORDER = List.of(
            "netherite", "diamond", "iron", "gold", "chainmail", "turtle", "leather");

    /**
     * Unlisted materials get Integer.MAX_VALUE and then sort by name, after every listed one.
     */
    public static final Comparator<Family> COLUMN_ORDER =
            Comparator.comparingInt((Family f) -> f.kind().ordinal())
                    .thenComparingInt(f -> priorityOf(f.kind(), f.material()))
                    .thenComparing(Family::material);

    private ItemFamilies() {}

    /**
     * The family this stack sorts by, or null when it is not recognised. Armour is
     * read from its slot tags, minerals from their common tags, and a few items
     * from a fixed id mapping.
     */
    public static Family classify(ItemStack stack) {
        // Armour is checked first, so an item carrying both an armour slot tag and a common
        // mineral tag sorts as armour.
        int armorTier = armorTier(stack);
        if (armorTier >= 0)
            return new Family(Kind.ARMOR, armorMaterial(stack), armorTier);

        Family tagged = classifyMineral(stack);
        // The id mapping is used only when no common mineral tag matched.
        return tagged != null ? tagged : UNTAGGED.get(BuiltInRegistries.ITEM.getKey(stack.getItem()));
    }

    /** Helmet first, matching the order of the armour slot tags. */
    private static int armorTier(ItemStack stack) {
        for (int tier = 0; tier < ARMOR_SLOTS.size(); tier++)
            if (stack.is(ARMOR_SLOTS.get(tier))) return tier;
        return -1;
    }

    /**
     * The item id path before its last underscore, e.g. {@code iron} for
     * {@code iron_helmet}; {@code golden} is normalised to {@code gold}.
     */
    private static String armorMaterial(ItemStack stack) {
        String path = BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath();
        int underscore = path.lastIndexOf('_');
        // A path with no underscore, or only a leading one, is kept whole; e.g.
        // chainmail_chestplate gives chainmail.
        String material = underscore > 0 ? path.substring(0, underscore) : path;
        return material.equals("golden") ? "gold" : material;
    }

    private static Family classifyMineral(ItemStack stack) {
        // Of all matching common tags, the one with the lowest tier wins.
        Family best = null;
        for (TagKey<Item> tag : stack.typeHolder().tags().toList()) {
            Identifier id = tag.location();
            if (!COMMON_TAG_NAMESPACES.contains(id.getNamespace())) continue;

            // The first slash separates the shape from the material.
            String path = id.getPath();
            // E.g. ingots/iron gives shape ingots and material iron; anything after a further
            // slash stays in the material.
            int slash = path.indexOf('/');
            if (slash < 0) continue;
            String prefix = path.substring(0, slash);
            String material = path.substring(slash + 1);

            Integer tier = MINERAL_TIER_BY_TAG.get(prefix);
            if (tier == null) continue;

            // A raw material storage block joins the column of its material.
            if (tier == 0 && material.startsWith(RAW_PREFIX)) {
                material = material.substring(RAW_PREFIX.length());
                tier = RAW_BLOCK_TIER;
            }

            // Only a strictly lower tier replaces the current one, so on a tie the tag seen first
            // stays.
            if (best == null || tier < best.tier())
                best = new Family(Kind.MINERAL, material, tier);
        }
        return best;
    }

    private static int priorityOf(Kind kind, String material) {
        List<String> order = kind == Kind.ARMOR ? ARMOR_ORDER : MINERAL_ORDER;
        int index = order.indexOf(material);
        // comparingInt compares the values directly, so MAX_VALUE causes no overflow.
        return index < 0 ? Integer.MAX_VALUE : index;
    }
}
