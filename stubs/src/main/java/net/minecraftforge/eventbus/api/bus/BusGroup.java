// Stand-in for Forge EventBus 7's bus group: one bus per event type (DEFAULT holds the game's buses; each mod has its own).
package net.minecraftforge.eventbus.api.bus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BusGroup {
    public static final BusGroup DEFAULT = new BusGroup();

    private final Map<Class<?>, EventBus<?>> buses = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> EventBus<T> bus(Class<T> type) { return (EventBus<T>) buses.computeIfAbsent(type, t -> new EventBus<>()); }

    @SuppressWarnings("unchecked")
    public <T> CancellableEventBus<T> cancellableBus(Class<T> type) {
        return (CancellableEventBus<T>) buses.computeIfAbsent(type, t -> new CancellableEventBus<>());
    }

    /** Stand-in's own: drops every listener (a host loading the mods again starts clean). */
    public void clearListeners() { buses.values().forEach(b -> b.listeners.clear()); }
}
