// Stand-in for the game's sound list (only the sounds the project plays).
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent ITEM_PICKUP = new SoundEvent(Identifier.withDefaultNamespace("entity.item.pickup"));

    private SoundEvents() {}
}
