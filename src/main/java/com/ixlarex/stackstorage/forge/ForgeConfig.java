package com.ixlarex.stackstorage.forge;

import com.ixlarex.stackstorage.Config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.event.config.ModConfigEvent;

/**
 * Mod config (Forge). The shared value and its comment live in {@link Config};
 * only the spec and a load listener are registered here.
 */
public class ForgeConfig {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    /**
     * Accepted range is 1 to 16 with a default of 5; values outside the range in the config file
     * are not used as-is.
     */
    private static final ForgeConfigSpec.IntValue QUICK_STACK_RADIUS = BUILDER
            .comment(Config.QUICK_STACK_RADIUS_COMMENT)
            .defineInRange(Config.QUICK_STACK_RADIUS_KEY, Config.QUICK_STACK_RADIUS_DEFAULT,
                    Config.QUICK_STACK_RADIUS_MIN, Config.QUICK_STACK_RADIUS_MAX);

    /**
     * Built after every value is defined on BUILDER, because build() captures only the values
     * defined so far.
     */
    static final ForgeConfigSpec SPEC = BUILDER.build();

    /** Hooked by the mod constructor (Forge config lifecycle on the mod bus). */
    static void register(BusGroup modBusGroup) {
        ModConfigEvent.Loading.getBus(modBusGroup).addListener(ForgeConfig::onLoad);
        ModConfigEvent.Reloading.getBus(modBusGroup).addListener(ForgeConfig::onLoad);
    }

    private static void onLoad(ModConfigEvent event) {
        // Loading and Reloading fire for every mod's config, so this identity check skips configs
        // that are not this spec.
        if (event.getConfig().getSpec() != SPEC) return;
        // Copied into the shared field on both load and reload, so common code reads the value
        // without Forge types.
        Config.quickStackRadius = QUICK_STACK_RADIUS.get();
    }
}
