// Stand-in for Forge's screen events: Init.Post (widgets added to the screen) and the cancellable KeyPressed.Pre.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.bus.CancellableEventBus;
import net.minecraftforge.eventbus.api.bus.EventBus;

public abstract class ScreenEvent {
    private final Screen screen;

    protected ScreenEvent(Screen screen) { this.screen = screen; }

    public Screen getScreen() { return screen; }

    public abstract static class Init extends ScreenEvent {
        protected Init(Screen screen) { super(screen); }

        public void addListener(AbstractWidget widget) { getScreen().addRenderableWidget(widget); }

        public static class Post extends Init {
            public static final EventBus<Post> BUS = EventBus.create(Post.class);
            public Post(Screen screen) { super(screen); }
        }
    }

    public abstract static class KeyPressed extends ScreenEvent {
        private final int keyCode;

        /**
         * Keeps only the key code, while Forge's event also carries the scan code and modifiers.
         */
        protected KeyPressed(Screen screen, int keyCode) { super(screen); this.keyCode = keyCode; }

        public int getKeyCode() { return keyCode; }

        public static class Pre extends KeyPressed {
            public static final CancellableEventBus<Pre> BUS = CancellableEventBus.create(Pre.class);
            public Pre(Screen screen, int keyCode) { super(screen, keyCode); }
        }
    }
}
