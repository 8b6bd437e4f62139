// Stand-in for Forge's client connection events (the player joining and leaving a world).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.bus.EventBus;

public abstract class ClientPlayerNetworkEvent {
    public static class LoggingIn extends ClientPlayerNetworkEvent {
        public static final EventBus<LoggingIn> BUS = EventBus.create(LoggingIn.class);
    }

    public static class LoggingOut extends ClientPlayerNetworkEvent {
        public static final EventBus<LoggingOut> BUS = EventBus.create(LoggingOut.class);
    }
}
