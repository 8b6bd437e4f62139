/*
 * Defines the quick-stack radius as a bounded integer in NeoForge's config spec, taking its key,
 * comment, default and bounds from the shared Config class. It then copies the loaded value into
 * Config.quickStackRadius.
 */
package com.ixlarex.stackstorage.neoforge;

import com.ixlarex.stackstorage.Config;

import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

public class NeoForgeConfig {

    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    private static final ModConfigSpec.IntValue QUICK_STACK_RADIUS = BUILDER
            .comment(Config.QUICK_STACK_RADIUS_COMMENT)
            .defineInRange(Config.QUICK_STACK_RADIUS_KEY, Config.QUICK_STACK_RADIUS_DEFAULT,
                    Config.QUICK_STACK_RADIUS_MIN, Config.QUICK_STACK_RADIUS_MAX);

    static final ModConfigSpec SPEC = BUILDER.build();

    /** Mirrors the loaded/reloaded spec values into the shared {@link Config} fields. */
    static void onLoad(ModConfigEvent event) {
        // Load events can carry other configs; this identity check reads QUICK_STACK_RADIUS only
        // when the event's spec is this one.
        if (event.getConfig().getSpec() == SPEC) {
            Config.quickStackRadius = QUICK_STACK_RADIUS.get();
        }
    }
}
