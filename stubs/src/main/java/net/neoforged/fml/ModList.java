// Stand-in for NeoForge's list of loaded mods (set by NeoForgeModHost).
package net.neoforged.fml;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class ModList {
    private static volatile ModList current = new ModList(Map.of());

    private final Map<String, ModContainer> mods;

    private ModList(Map<String, ModContainer> mods) { this.mods = mods; }

    public static ModList get() { return current; }

    /** Stand-in's own: the host's registration of the mods it loaded. */
    public static void set(Iterable<ModContainer> containers) {
        Map<String, ModContainer> mods = new LinkedHashMap<>();
        containers.forEach(c -> mods.put(c.getModId(), c));
        current = new ModList(mods);
    }

    public Optional<ModContainer> getModContainerById(String modId) { return Optional.ofNullable(mods.get(modId)); }
}
