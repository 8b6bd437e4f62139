package com.ixlarex.stackstorage.client;

import com.ixlarex.stackstorage.StackStorage;
import com.ixlarex.stackstorage.quickstack.SortMode;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.function.Consumer;

import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;

/** The sort button drawn near the top right of chest and shulker box screens. */
public class SortButton extends Button {
    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath(StackStorage.MODID, "textures/gui/sort_button.png");

    // Two vertical frames: normal on the top, hovered on the bottom.
    public static final int SIZE = 12;
    /**
     * Mouse button index 1 is the right button.
     */
    private static final int RIGHT_BUTTON = InputConstants.MOUSE_BUTTON_RIGHT;

    private final Consumer<SortMode> onSort;

    /** The mode the next click sends; set in mouseClicked() before Button calls onPress(). */
    private SortMode pressedMode = SortMode.ALPHABETICAL;

    public SortButton(int x, int y, Consumer<SortMode> onSort) {
        // A no-op action: onPress is overridden so it can send the chosen mode instead.
        super(x, y, SIZE, SIZE, Component.translatable("button.stackstorage.sort"),
                button -> {}, DEFAULT_NARRATION);

        this.onSort = onSort;
        setTooltip(Tooltip.create(Component.translatable("button.stackstorage.sort.tooltip")));
    }

    @Override
    protected boolean isValidClickButton(MouseButtonInfo mouseButton) {
        // Accepting right clicks lets them reach mouseClicked and select vertical sort. Other
        // mouse buttons are ignored.
        return mouseButton.button() == InputConstants.MOUSE_BUTTON_LEFT
                || mouseButton.button() == RIGHT_BUTTON;
    }

    @Nullable
    @Override
    public ComponentPath nextFocusPath(FocusNavigationEvent event) {
        // Like the quick stack button, it never takes focus through keyboard navigation.
        return null;
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Right click selects VERTICAL and left click selects ALPHABETICAL.
        pressedMode = event.button() == RIGHT_BUTTON ? SortMode.VERTICAL : SortMode.ALPHABETICAL;
        boolean clicked = super.mouseClicked(event, doubleClick);
        // A click that misses the button leaves no mode behind for a later keyboard press.
        pressedMode = SortMode.ALPHABETICAL;
        return clicked;
    }

    @Override
    public void onPress(InputWithModifiers input) {
        onSort.accept(pressedMode);
        // One-shot: a later keyboard press would otherwise reuse the click's mode.
        pressedMode = SortMode.ALPHABETICAL;
    }

    @Override
    protected void extractContents(GuiGraphicsExtractor guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The hovered frame is the lower 12x12 square of the 12x24 sheet.
        int v = isHovered ? SIZE : 0;
        guiGraphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE,
                getX(), getY(), 0, v, SIZE, SIZE, SIZE, SIZE * 2);
    }
}
