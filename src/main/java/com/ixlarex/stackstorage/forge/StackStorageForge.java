package com.ixlarex.stackstorage.forge;

import com.ixlarex.stackstorage.forge.client.ForgeClientEvents;
import com.ixlarex.stackstorage.platform.Services;

import java.util.Objects;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

/**
 * Forge entrypoint: registers the config, networking and, on the client, the client events.
 */
@Mod("stackstorage")
public class StackStorageForge {
    public StackStorageForge(FMLJavaModLoadingContext context) {
        // Fails fast if no platform implementation is available.
        Objects.requireNonNull(Services.PLATFORM);

        BusGroup modBusGroup = context.getModBusGroup();
        // COMMON type, so both client and server read it; Config.quickStackRadius changes only
        // when the Loading or Reloading listener runs.
        context.registerConfig(ModConfig.Type.COMMON, ForgeConfig.SPEC);
        ForgeConfig.register(modBusGroup);
        // Registered in the constructor on both sides, so client and server build the channel with
        // identical message numbering.
        ForgeNetworking.register();

        // Client-only registrations.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ForgeClientEvents.register(modBusGroup);
        }
    }
}
