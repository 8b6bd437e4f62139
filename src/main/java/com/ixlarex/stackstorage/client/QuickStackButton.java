package com.ixlarex.stackstorage.client;

import com.ixlarex.stackstorage.StackStorage;

import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;

/** The quick stack button drawn on the player's inventory screen. */
public class QuickStackButton extends Button {
    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath(StackStorage.MODID, "textures/gui/quick_stack_button.png");

    // The source sheet's native size; the button's own width and height are smaller.
    private static final int TEX_WIDTH = 40;
    private static final int TEX_HEIGHT = 72;
    // Each state (normal, hovered) is a 40x36 region, stacked in one column.
    private static final int STATE_HEIGHT = 36;

    public static final int WIDTH = 20;
    public static final int HEIGHT = 18;

    /**
     * Offsets from the inventory screen's top-left corner. The constructor and every frame both
     * apply them.
     */
    private static final int X_OFFSET = 136;
    private static final int Y_OFFSET = 61;

    private final InventoryScreen screen;

    public QuickStackButton(InventoryScreen screen, Button.OnPress onPress) {
        // Also sets the click area before the first frame is drawn.
        super(screen.getGuiLeft() + X_OFFSET, screen.getGuiTop() + Y_OFFSET,
                WIDTH, HEIGHT, Component.translatable("button.stackstorage.quick_stack"),
                onPress, DEFAULT_NARRATION);

        this.screen = screen;
        setTooltip(Tooltip.create(Component.translatable("button.stackstorage.quick_stack.tooltip")));
    }

    @Nullable
    @Override
    public ComponentPath nextFocusPath(FocusNavigationEvent event) {
        // Kept out of keyboard focus navigation.
        return null;
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Follow the screen's current position each frame.
        setX(screen.getGuiLeft() + X_OFFSET);
        setY(screen.getGuiTop() + Y_OFFSET);

        // Hovering switches to the highlighted frame.
        float textureV = isHovered ? STATE_HEIGHT : 0;
        // Draws the 40x36 source region scaled into the 20x18 button, which is half size. The
        // hovered frame starts 36 pixels down in the 40x72 sheet.
        guiGraphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE,
                getX(), getY(), 0, textureV,
                WIDTH, HEIGHT, TEX_WIDTH, STATE_HEIGHT, TEX_WIDTH, TEX_HEIGHT);
    }
}
