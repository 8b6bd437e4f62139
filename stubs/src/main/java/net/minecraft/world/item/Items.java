// Stand-in for the game's item list: only the items the project names, with their common tags.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.ItemTags;

public final class Items {
    public static final Item AIR = reg("air", 64);
    public static final Item STONE = reg("stone", 64);
    public static final Item COBBLESTONE = reg("cobblestone", 64);
    /**
     * Plain items with no tie to a block, unlike the game's chest, door and other block items,
     * which place their block.
     */
    public static final Item CHEST = reg("chest", 64);
    public static final Item BARREL = reg("barrel", 64);
    public static final Item SHULKER_BOX = reg("shulker_box", 1);
    public static final Item OAK_DOOR = reg("oak_door", 64);
    public static final Item OAK_TRAPDOOR = reg("oak_trapdoor", 64);
    public static final Item OAK_FENCE_GATE = reg("oak_fence_gate", 64);
    public static final Item TORCH = reg("torch", 64);
    public static final Item COAL = reg("coal", 64);
    public static final Item CHARCOAL = reg("charcoal", 64);
    public static final Item REDSTONE = reg("redstone", 64, "c:dusts/redstone");
    public static final Item LAPIS_LAZULI = reg("lapis_lazuli", 64, "c:gems/lapis");
    public static final Item QUARTZ = reg("quartz", 64, "c:gems/quartz");
    public static final Item AMETHYST_SHARD = reg("amethyst_shard", 64, "c:gems/amethyst");
    public static final Item EMERALD = reg("emerald", 64, "c:gems/emerald");
    public static final Item DIAMOND = reg("diamond", 64, "c:gems/diamond");
    public static final Item DIAMOND_BLOCK = reg("diamond_block", 64, "c:storage_blocks/diamond");
    public static final Item IRON_INGOT = reg("iron_ingot", 64, "c:ingots/iron");
    public static final Item IRON_NUGGET = reg("iron_nugget", 64, "c:nuggets/iron");
    public static final Item IRON_BLOCK = reg("iron_block", 64, "c:storage_blocks/iron");
    public static final Item RAW_IRON = reg("raw_iron", 64, "c:raw_materials/iron");
    public static final Item RAW_IRON_BLOCK = reg("raw_iron_block", 64, "c:storage_blocks/raw_iron");
    public static final Item GOLD_INGOT = reg("gold_ingot", 64, "c:ingots/gold");
    public static final Item GOLD_NUGGET = reg("gold_nugget", 64, "c:nuggets/gold");
    public static final Item GOLD_BLOCK = reg("gold_block", 64, "c:storage_blocks/gold");
    public static final Item RAW_GOLD = reg("raw_gold", 64, "c:raw_materials/gold");
    public static final Item RAW_GOLD_BLOCK = reg("raw_gold_block", 64, "c:storage_blocks/raw_gold");
    public static final Item COPPER_INGOT = reg("copper_ingot", 64, "c:ingots/copper");
    public static final Item RAW_COPPER = reg("raw_copper", 64, "c:raw_materials/copper");
    public static final Item RAW_COPPER_BLOCK = reg("raw_copper_block", 64, "c:storage_blocks/raw_copper");
    public static final Item NETHERITE_INGOT = reg("netherite_ingot", 64, "c:ingots/netherite");
    public static final Item NETHERITE_BLOCK = reg("netherite_block", 64, "c:storage_blocks/netherite");
    public static final Item NETHERITE_SCRAP = reg("netherite_scrap", 64);
    public static final Item ANCIENT_DEBRIS = reg("ancient_debris", 64);
    public static final Item ENDER_EYE = reg("ender_eye", 64);
    public static final Item ENDER_PEARL = reg("ender_pearl", 16);
    public static final Item DIAMOND_HELMET = reg("diamond_helmet", 1, "minecraft:head_armor");
    public static final Item DIAMOND_CHESTPLATE = reg("diamond_chestplate", 1, "minecraft:chest_armor");
    public static final Item DIAMOND_LEGGINGS = reg("diamond_leggings", 1, "minecraft:leg_armor");
    public static final Item DIAMOND_BOOTS = reg("diamond_boots", 1, "minecraft:foot_armor");
    public static final Item IRON_HELMET = reg("iron_helmet", 1, "minecraft:head_armor");
    public static final Item IRON_CHESTPLATE = reg("iron_chestplate", 1, "minecraft:chest_armor");
    public static final Item IRON_LEGGINGS = reg("iron_leggings", 1, "minecraft:leg_armor");
    public static final Item IRON_BOOTS = reg("iron_boots", 1, "minecraft:foot_armor");

    private Items() {}

    /** Forces registration (BuiltInRegistries calls it). */
    public static void bootstrap() {}

    private static Item reg(String path, int maxStack, String... tags) {
        Item item = new Item(maxStack);
        // Tags are fixed here at registration, at most one per item; the game loads them from data
        // packs, where many of these items carry more.
        for (String tag : tags) item.tag(ItemTags.create(tag));
        return BuiltInRegistries.ITEM.register(Identifier.withDefaultNamespace(path), item);
    }
}
