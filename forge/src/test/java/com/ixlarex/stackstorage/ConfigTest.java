/*
 * Checks the quick-stack radius setting's round trip through its TOML file. A fresh game writes
 * the file with radius 5 and loads it. The reload command picks up an edited value. An
 * out-of-range value falls back to the default both in memory and in the rewritten file.
 */
package com.ixlarex.stackstorage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The config file's rules: written with defaults, re-read on reload, out-of-range values corrected. */
class ConfigTest {
    @Test
    void reloadReadsNewValuesAndCorrectsOutOfRangeOnes(@TempDir Path dir) throws Exception {
        TestGame game = new TestGame(dir);
        Path file = dir.resolve("config/stackstorage-common.toml");
        assertTrue(Files.readString(file).contains("quickStackRadius = 5"));
        assertEquals(5, Config.quickStackRadius);

        Files.writeString(file, "quickStackRadius = 3\n");
        game.run("reload");
        assertEquals(3, Config.quickStackRadius);

        Files.writeString(file, "quickStackRadius = 40\n");
        game.run("reload");
        // 40 lies outside the accepted range, so the default is loaded, and the next check shows
        // the file itself rewritten with 5.
        assertEquals(Config.QUICK_STACK_RADIUS_DEFAULT, Config.quickStackRadius);
        assertTrue(Files.readString(file).contains("quickStackRadius = 5"));
    }
}
