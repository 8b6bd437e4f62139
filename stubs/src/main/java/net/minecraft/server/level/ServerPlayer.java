// Stand-in for the game's server-side player.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayer extends Player {
    /** Chunks within this many chunks of a player are loaded. */
    private static final int VIEW_CHUNKS = 2;
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
        teleportTo(0.5, 0, 0.5);
    }

    @Override public ServerLevel level() { return (ServerLevel) super.level(); }

    public void teleportTo(double x, double y, double z) {
        setPos(x, y, z);
        level().loadChunksAround(x, z, VIEW_CHUNKS);
    }

    public boolean setGameMode(GameType mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        return true;
    }

    @Override public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }

    /**
     * Opens the menu of the chest, barrel or shulker box at pos (a double chest as one 6-row menu)
     * and makes it the open menu; null, leaving the open menu as it is, when there is no container there.
     */
    public AbstractContainerMenu useBlock(BlockPos pos) {
        ServerLevel level = level();
        BlockState state = level.getBlockState(pos);
        AbstractContainerMenu menu = null;
        if (state.getBlock() instanceof ChestBlock chest) {
            Container c = ChestBlock.getContainer(chest, state, level, pos, false);
            if (c != null) menu = new ChestMenu(getInventory(), c, c.getContainerSize() / 9);
        } else if (state.getBlock() instanceof BarrelBlock && level.getBlockEntity(pos) instanceof Container c) {
            menu = new ChestMenu(getInventory(), c, 3);
        } else if (state.getBlock() instanceof ShulkerBoxBlock && level.getBlockEntity(pos) instanceof Container c) {
            menu = new ShulkerBoxMenu(getInventory(), c);
        }
        if (menu != null) containerMenu = menu;
        return menu;
    }
}
