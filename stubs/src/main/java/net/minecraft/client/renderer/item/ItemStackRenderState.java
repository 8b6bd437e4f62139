// Stand-in for the game's resolved item render state.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemStackRenderState {
    ItemStack stack = ItemStack.EMPTY;
    ItemDisplayContext displayContext;

    public void submit(PoseStack pose, SubmitNodeCollector nodes, int light, int overlay, int outlineColor) {
        // Records the stack itself instead of submitting model layers as the game does.
        if (!stack.isEmpty()) nodes.submitItem(pose, stack, light, overlay, outlineColor);
    }
}
