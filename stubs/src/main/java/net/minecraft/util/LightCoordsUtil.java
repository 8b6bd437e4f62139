// Stand-in for the game's packed light coordinates: sky light 15 in open air at y >= 0, no block light.
package net.minecraft.util;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

public final class LightCoordsUtil {
    private LightCoordsUtil() {}

    public static int pack(int blockLight, int skyLight) { return blockLight << 4 | skyLight << 20; }

    public static int getLightCoords(Level level, BlockPos pos) {
        boolean open = pos.getY() >= 0 && level.getBlockState(pos).isAir();
        return pack(0, open ? 15 : 0);
    }
}
