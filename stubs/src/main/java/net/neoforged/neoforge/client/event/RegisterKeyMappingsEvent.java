// Stand-in for NeoForge's key mapping registration event (client, mod bus).
package net.neoforged.neoforge.client.event;

import java.util.List;
import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterKeyMappingsEvent extends Event implements IModBusEvent {
    private final List<KeyMapping> mappings;
    private final List<KeyMapping.Category> categories;

    public RegisterKeyMappingsEvent(List<KeyMapping> mappings, List<KeyMapping.Category> categories) {
        this.mappings = mappings; this.categories = categories;
    }

    public void registerCategory(KeyMapping.Category category) {
        if (categories.contains(category)) throw new IllegalArgumentException("key category registered twice: " + category);
        categories.add(category);
    }

    public void register(KeyMapping mapping) {
        if (!categories.contains(mapping.getCategory()))
            throw new IllegalStateException("key mapping " + mapping.getName() + " uses an unregistered category " + mapping.getCategory());
        mappings.add(mapping);
    }
}
