// Stand-in for Forge's mod container: the loaded mod's id and version (from mods.toml), bus group and configs.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.config.ModConfig;

public class ModContainer {
    /** The mod's declared info; getVersion().toString() is the toml's version. */
    public record ModInfo(String getModId, String getVersion) {}

    private final ModInfo info;
    private final BusGroup modBusGroup = new BusGroup();
    private final List<ModConfig> configs = new ArrayList<>();

    public ModContainer(String modId, String version) { this.info = new ModInfo(modId, version); }

    public String getModId() { return info.getModId(); }
    public ModInfo getModInfo() { return info; }
    public BusGroup getModBusGroup() { return modBusGroup; }
    public void addConfig(ModConfig config) { configs.add(config); }
    public List<ModConfig> getConfigs() { return configs; }
}
