// Stand-in for the game's focus path through GUI elements.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.events.GuiEventListener;

public interface ComponentPath {
    GuiEventListener component();

    static ComponentPath leaf(GuiEventListener component) { return () -> component; }
}
