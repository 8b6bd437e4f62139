/*
 * Loads the mod as a dedicated server and checks that only the stackstorage mod id is registered
 * and no key mappings are.
 */
package com.ixlarex.stackstorage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.minecraftforge.fml.ForgeModHost;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ForgeServerDistTest {
    @Test
    void dedicatedServerLeavesTheClientRegistrationsOff(@TempDir Path dir) {
        ForgeModHost host = new ForgeModHost();
        // false selects the dedicated-server side.
        host.load(dir, false);

        assertEquals(java.util.List.of("stackstorage"), host.modIds());
        assertTrue(host.keyMappings().isEmpty());
    }
}
