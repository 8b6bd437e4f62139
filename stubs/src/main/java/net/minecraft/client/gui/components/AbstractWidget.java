// Stand-in for the game's base GUI widget: bounds, hover, tooltip, click handling and render.
package net.minecraft.client.gui.components;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements GuiEventListener {
    private int x, y;
    protected int width, height;
    private Component message;
    private Tooltip tooltip;
    protected boolean isHovered;
    public boolean active = true, visible = true;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x; this.y = y; this.width = width; this.height = height; this.message = message;
    }

    /** Works out the hover state, then lets the widget draw itself. */
    public final void render(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        if (!visible) return;
        // No scissor test and no tooltip update happen here, unlike the game's render, which does
        // both.
        isHovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
        extractContents(graphics, mouseX, mouseY, partialTick);
    }

    protected abstract void extractContents(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick);

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (active && visible && isValidClickButton(event.buttonInfo()) && isMouseOver(event.x(), event.y())) {
            // Plays no click sound, unlike the game's widget.
            onClick(event, doubleClick);
            return true;
        }
        return false;
    }

    protected boolean isValidClickButton(MouseButtonInfo mouseButton) {
        return mouseButton.button() == InputConstants.MOUSE_BUTTON_LEFT;
    }

    public void onClick(MouseButtonEvent event, boolean doubleClick) {}

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return active && visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public ComponentPath nextFocusPath(FocusNavigationEvent event) {
        // Ignores whether the widget already has focus, while the game returns null for a focused
        // widget.
        return active && visible ? ComponentPath.leaf(this) : null;
    }

    public int getX() { return x; }
    public int getY() { return y; }
    public void setX(int x) { this.x = x; }
    public void setY(int y) { this.y = y; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public Component getMessage() { return message; }
    public Tooltip getTooltip() { return tooltip; }
    public void setTooltip(Tooltip tooltip) { this.tooltip = tooltip; }
}
