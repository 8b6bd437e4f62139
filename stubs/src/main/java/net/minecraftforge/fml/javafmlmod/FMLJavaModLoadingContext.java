// Stand-in for Forge's loading context handed to a @Mod constructor: the mod's bus group and config registration.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.ModContainer;
import net.minecraftforge.fml.config.ModConfig;

public class FMLJavaModLoadingContext {
    private final ModContainer container;

    public FMLJavaModLoadingContext(ModContainer container) { this.container = container; }

    public BusGroup getModBusGroup() { return container.getModBusGroup(); }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        container.addConfig(new ModConfig(type, spec, container.getModId()));
    }
}
