// Stand-in for NeoForge's mod container: the loaded mod's id and version (from neoforge.mods.toml), mod bus and configs.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    /** The mod's declared info; getVersion().toString() is the toml's version. */
    public record ModInfo(String getModId, String getVersion) {}

    private final ModInfo info;
    private final IEventBus eventBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
    private final List<ModConfig> configs = new ArrayList<>();

    public ModContainer(String modId, String version) { this.info = new ModInfo(modId, version); }

    public String getModId() { return info.getModId(); }
    public ModInfo getModInfo() { return info; }
    public IEventBus getEventBus() { return eventBus; }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) { configs.add(new ModConfig(type, spec, getModId())); }

    public List<ModConfig> getConfigs() { return configs; }
}
