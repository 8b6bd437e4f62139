/*
 * Mod entry point that NeoForge constructs with the mod event bus. It checks that the platform
 * service resolves, registers the common config spec, and subscribes the config-load and
 * payload-registration listeners before registering game tests.
 */
package com.ixlarex.stackstorage.neoforge;

import com.ixlarex.stackstorage.neoforge.gametest.NeoForgeGameTests;
import com.ixlarex.stackstorage.platform.Services;

import java.util.Objects;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod("stackstorage")
public class StackStorageNeoForge {

    public StackStorageNeoForge(IEventBus modBus, ModContainer container) {
        // Resolve the platform service early so a missing binding fails at startup.
        Objects.requireNonNull(Services.PLATFORM);
        // Registering SPEC is what makes NeoForge fire the ModConfigEvent loads that
        // NeoForgeConfig.onLoad checks for.
        container.registerConfig(ModConfig.Type.COMMON, NeoForgeConfig.SPEC);
        modBus.addListener(NeoForgeConfig::onLoad);
        modBus.addListener(NeoForgeNetworking::register);
        NeoForgeGameTests.register(modBus);
    }
}
