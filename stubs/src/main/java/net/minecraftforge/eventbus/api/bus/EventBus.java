// Stand-in for Forge EventBus 7's per-event bus: listeners are Consumers, called in registration order.
package net.minecraftforge.eventbus.api.bus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Predicate;

public class EventBus<T> {
    final List<Predicate<T>> listeners = new CopyOnWriteArrayList<>();

    EventBus() {}

    public static <T> EventBus<T> create(Class<T> type) { return BusGroup.DEFAULT.bus(type); }

    public void addListener(Consumer<T> listener) { listeners.add(e -> { listener.accept(e); return false; }); }

    /** Fires the event; true when a listener cancelled it (cancellable buses only). */
    public boolean post(T event) {
        for (Predicate<T> l : listeners) if (l.test(event)) return true;
        return false;
    }
}
