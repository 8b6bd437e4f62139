// Stand-in for NeoForge's registry event (mod bus): fired once per registry; mods register entries through a helper.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterEvent extends Event implements IModBusEvent {
    @FunctionalInterface
    public interface RegisterHelper<T> {
        void register(Identifier name, T value);
    }

    private final ResourceKey<? extends Registry<?>> registryKey;
    private final Map<Identifier, Object> entries = new LinkedHashMap<>();

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey) { this.registryKey = registryKey; }


    /** Runs the consumer only when this event is for that registry. */
    @SuppressWarnings("unchecked")
    public <T> void register(ResourceKey<? extends Registry<T>> registry, Consumer<RegisterHelper<T>> consumer) {
        if (!registry.equals(registryKey)) return;
        consumer.accept((name, value) -> {
            if (entries.putIfAbsent(name, value) != null) throw new IllegalStateException("duplicate registration " + name + " in " + registry.location());
        });
    }

    /** Stand-in's own: what was registered, for the host. */
    public Map<Identifier, Object> entries() { return entries; }
}
