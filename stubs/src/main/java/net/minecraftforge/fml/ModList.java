// Stand-in for Forge's list of loaded mods (filled by ForgeModHost).
package net.minecraftforge.fml;

import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

public class ModList {
    static final Map<String, ModContainer> MODS = new ConcurrentHashMap<>();

    public static Optional<ModContainer> getModContainerById(String modId) { return Optional.ofNullable(MODS.get(modId)); }

    /** Stand-in's own: the host's registration of the mods it loaded. */
    public static void set(Iterable<ModContainer> containers) {
        MODS.clear();
        containers.forEach(c -> MODS.put(c.getModId(), c));
    }
}
