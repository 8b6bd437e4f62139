// Stand-in for NeoForge's screen events: Init.Post, the cancellable KeyPressed.Pre and Render.Foreground (untranslated).
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class ScreenEvent extends Event {
    private final Screen screen;

    protected ScreenEvent(Screen screen) { this.screen = screen; }

    public Screen getScreen() { return screen; }

    public abstract static class Init extends ScreenEvent {
        protected Init(Screen screen) { super(screen); }

        public void addListener(AbstractWidget widget) { getScreen().addRenderableWidget(widget); }

        public static class Post extends Init {
            public Post(Screen screen) { super(screen); }
        }
    }

    public abstract static class KeyPressed extends ScreenEvent {
        /**
         * Only the key code is carried; NeoForge's event also gives the scan code and modifier
         * keys.
         */
        private final int keyCode;

        protected KeyPressed(Screen screen, int keyCode) { super(screen); this.keyCode = keyCode; }

        public int getKeyCode() { return keyCode; }

        public static class Pre extends KeyPressed implements ICancellableEvent {
            public Pre(Screen screen, int keyCode) { super(screen, keyCode); }
        }
    }

    public abstract static class Render extends ScreenEvent {
        private final GuiGraphicsExtractor graphics;

        protected Render(Screen screen, GuiGraphicsExtractor graphics) { super(screen); this.graphics = graphics; }

        public GuiGraphicsExtractor getGuiGraphics() { return graphics; }

        public static class Foreground extends Render {
            public Foreground(Screen screen, GuiGraphicsExtractor graphics) { super(screen, graphics); }
        }
    }
}
