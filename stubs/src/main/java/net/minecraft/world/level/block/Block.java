// Stand-in for the game's block type: its properties, default state, collision and block entity.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.VoxelShape;

public class Block {
    /** setBlock flags: tell clients, and skip neighbour shape updates. */
    public static final int UPDATE_CLIENTS = 2, UPDATE_KNOWN_SHAPE = 16;

    private final boolean collides;
    private final List<Property<?>> properties;
    private final BlockState defaultState;

    public Block(boolean collides, Property<?>... properties) {
        this.collides = collides;
        this.properties = List.of(properties);
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> p : properties) values.put(p, p.getPossibleValues().get(0));
        this.defaultState = new BlockState(this, values);
    }

    public BlockState defaultBlockState() { return defaultState; }

    /** The property with that name, or null. */
    public Property<?> getProperty(String name) {
        for (Property<?> p : properties) if (p.getName().equals(name)) return p;
        return null;
    }

    /** Solid blocks collide as a full block; the rest not at all. */
    public VoxelShape getCollisionShape(BlockState state) { return collides ? VoxelShape.BLOCK : VoxelShape.EMPTY; }

    /** The block entity for a newly placed block, or null when it has none. */
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) { return null; }

    @Override public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}"; }
}
