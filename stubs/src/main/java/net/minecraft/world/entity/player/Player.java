// Stand-in for the game's player entity (position, inventory, menus, persistent data).
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Player {
    private final Level level;
    private final String name;
    private final Inventory inventory;
    private final CompoundTag persistentData = new CompoundTag();
    private double x, y, z;
    public final InventoryMenu inventoryMenu;
    /** The open menu; the inventory menu when nothing else is open. */
    public AbstractContainerMenu containerMenu;

    protected Player(Level level, String name) {
        this.level = level;
        this.name = name;
        this.inventory = new Inventory(this);
        this.inventoryMenu = new InventoryMenu(inventory);
        this.containerMenu = inventoryMenu;
    }

    public Level level() { return level; }
    public Component getName() { return Component.literal(name); }
    public Inventory getInventory() { return inventory; }
    public CompoundTag getPersistentData() { return persistentData; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public Vec3 position() { return new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
    /**
     * Fixed in this stub, as is the eye height below; the game's player gets shorter with pose,
     * such as when sneaking.
     */
    public float getBbHeight() { return 1.8F; }
    public float getEyeHeight() { return 1.62F; }
    public Vec3 getEyePosition() { return new Vec3(x, y + getEyeHeight(), z); }

    /**
     * Always false in this stub; the game's checks the player's game mode.
     */
    public boolean isSpectator() { return false; }
    /**
     * Always true in this stub; the game's turns false once the player dies.
     */
    public boolean isAlive() { return true; }

    public void closeContainer() { containerMenu = inventoryMenu; }
}
