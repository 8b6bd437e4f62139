// Stand-in for the game's GUI input listener.
package net.minecraft.client.gui.components.events;

import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;
import net.minecraft.client.input.MouseButtonEvent;

public interface GuiEventListener {
    default boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) { return false; }

    default boolean isMouseOver(double mouseX, double mouseY) { return false; }

    default ComponentPath nextFocusPath(FocusNavigationEvent event) { return null; }
}
