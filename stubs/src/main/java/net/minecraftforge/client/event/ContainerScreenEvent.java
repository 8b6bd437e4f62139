// Stand-in for Forge's container screen events: Render.Foreground, fired with the pose at the image corner.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraftforge.eventbus.api.bus.EventBus;

public abstract class ContainerScreenEvent {
    private final AbstractContainerScreen<?> screen;

    protected ContainerScreenEvent(AbstractContainerScreen<?> screen) { this.screen = screen; }

    public AbstractContainerScreen<?> getContainerScreen() { return screen; }

    public abstract static class Render extends ContainerScreenEvent {
        private final GuiGraphicsExtractor graphics;

        /**
         * Carries no mouse position, unlike Forge's event, which also gives the mouse x and y.
         */
        protected Render(AbstractContainerScreen<?> screen, GuiGraphicsExtractor graphics) { super(screen); this.graphics = graphics; }

        public GuiGraphicsExtractor getGuiGraphics() { return graphics; }

        public static class Foreground extends Render {
            public static final EventBus<Foreground> BUS = EventBus.create(Foreground.class);
            public Foreground(AbstractContainerScreen<?> screen, GuiGraphicsExtractor graphics) { super(screen, graphics); }
        }
    }
}
