/*
 * Starts the game on Forge with a config file written beforehand. It checks that the Forge
 * platform is the one resolved, that its version reads 1.0.0 and that the radius of 9 is loaded.
 * It also checks that the inventory screen carries the quick-stack button, whose tooltip appears
 * in the render output.
 */
package com.ixlarex.stackstorage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixlarex.stackstorage.client.QuickStackButton;
import com.ixlarex.stackstorage.forge.ForgePlatform;
import com.ixlarex.stackstorage.platform.Services;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ForgeStartTest {
    @Test
    void startsTheModWithItsConfigAndQuickStackButton(@TempDir Path dir) throws Exception {
        // The file exists before the game starts, so start-up reads 9 from it rather than writing
        // the defaults.
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/stackstorage-common.toml"), "quickStackRadius = 9\n");

        TestGame game = new TestGame(dir);
        game.run("inventory", "render");

        assertInstanceOf(ForgePlatform.class, Services.PLATFORM);
        assertEquals("1.0.0", Services.PLATFORM.modVersion());
        assertEquals(9, Config.quickStackRadius);
        assertTrue(game.console.minecraft().screen.renderables().stream()
                .anyMatch(QuickStackButton.class::isInstance), game.output());
        assertTrue(game.output().contains("tooltip \"Quick stack to nearby containers\""), game.output());
    }
}
