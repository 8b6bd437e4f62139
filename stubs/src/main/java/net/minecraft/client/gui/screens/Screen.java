// Stand-in for the game's GUI screen: size, widgets, and the loader's init hook.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.main.ModHost;

public abstract class Screen {
    public int width, height;
    private final List<AbstractWidget> renderables = new ArrayList<>();
    private final List<GuiEventListener> children = new ArrayList<>();

    /** Lays the screen out for the given size, then fires the loader's screen init event. */
    public final void init(int width, int height) {
        this.width = width;
        this.height = height;
        renderables.clear();
        children.clear();
        init();
        ModHost host = Minecraft.getInstance().host;
        if (host != null) host.screenInit(this);
    }

    protected void init() {}

    public void removed() {}

    public <T extends AbstractWidget> T addRenderableWidget(T widget) {
        renderables.add(widget);
        children.add(widget);
        return widget;
    }

    public List<AbstractWidget> renderables() { return Collections.unmodifiableList(renderables); }

    public List<GuiEventListener> children() { return Collections.unmodifiableList(children); }
}
