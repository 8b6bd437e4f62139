// Stand-in for the game's item model lookup: fills a render state with the stack to draw.
package net.minecraft.client.renderer.item;

import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemModelResolver {
    public void updateForTopItem(ItemStackRenderState state, ItemStack stack, ItemDisplayContext context,
                                 Level level, Object owner, int seed) {
        state.stack = stack;
        state.displayContext = context;
    }
}
