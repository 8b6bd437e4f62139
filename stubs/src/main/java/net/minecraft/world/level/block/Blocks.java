// Stand-in for the game's block list: only the blocks the project and the flat world need.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Blocks {
    /**
     * Built from a collide flag and state properties only; the game's blocks also carry hardness,
     * sounds and drops.
     */
    public static final Block AIR = reg("air", new Block(false));
    public static final Block STONE = reg("stone", new Block(true));
    public static final Block COBBLESTONE = reg("cobblestone", new Block(true));
    public static final Block TORCH = reg("torch", new Block(false));
    public static final Block CHEST = reg("chest", new ChestBlock());
    public static final Block BARREL = reg("barrel", new BarrelBlock());
    public static final Block SHULKER_BOX = reg("shulker_box", new ShulkerBoxBlock());
    public static final Block OAK_DOOR = reg("oak_door", new DoorBlock());
    public static final Block OAK_TRAPDOOR = reg("oak_trapdoor", new TrapDoorBlock());
    public static final Block OAK_FENCE_GATE = reg("oak_fence_gate", new FenceGateBlock());

    private Blocks() {}

    /** Forces registration (BuiltInRegistries calls it). */
    public static void bootstrap() {}

    private static Block reg(String path, Block block) { return BuiltInRegistries.BLOCK.register(Identifier.withDefaultNamespace(path), block); }
}
