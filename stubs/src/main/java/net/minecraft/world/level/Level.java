// Stand-in for the game's level (a world dimension); the server's and the client's extend it.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level implements BlockGetter {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));
    public static final int MIN_Y = -64, MAX_Y = 319;

    protected Level() {}

    @Override public abstract BlockState getBlockState(BlockPos pos);

    public abstract long getGameTime();

    /**
     * Always the overworld in this stub, with the height range fixed at -64 to 319; the game takes
     * both from each level's dimension.
     */
    public ResourceKey<Level> dimension() { return OVERWORLD; }
    public int getMinY() { return MIN_Y; }
    public int getMaxY() { return MAX_Y; }
    public boolean isOutsideBuildHeight(int y) { return y < getMinY() || y > getMaxY(); }
}
