// Stand-in for the game's container menu (the slots a screen shows).
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    /** The player's 27 main slots from y = mainTop, then the hotbar at y = hotbarTop. */
    protected void addPlayerSlots(Inventory inventory, int mainTop, int hotbarTop) {
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 9; col++)
                addSlot(new Slot(inventory, 9 + row * 9 + col, 8 + col * 18, mainTop + row * 18));
        for (int col = 0; col < 9; col++) addSlot(new Slot(inventory, col, 8 + col * 18, hotbarTop));
    }

    public Slot getSlot(int index) { return slots.get(index); }

    public abstract boolean stillValid(Player player);
}
