// Stand-in for Forge EventBus 7's cancellable bus: a Predicate listener returning true cancels the event.
package net.minecraftforge.eventbus.api.bus;

import java.util.function.Predicate;

public class CancellableEventBus<T> extends EventBus<T> {
    CancellableEventBus() {}

    public static <T> CancellableEventBus<T> create(Class<T> type) { return BusGroup.DEFAULT.cancellableBus(type); }

    public void addListener(Predicate<T> listener) { listeners.add(listener); }
}
