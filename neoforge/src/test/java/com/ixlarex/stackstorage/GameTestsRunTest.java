/*
 * Enables NeoForge game tests through a system property before the game starts, runs them with the
 * test command and expects 12 passed and none failed.
 */
package com.ixlarex.stackstorage;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class GameTestsRunTest {
    @Test
    void theTwelveRegisteredGameTestsPass(@TempDir Path dir) {
        System.setProperty("neoforge.enableGameTest", "true");
        TestGame game = new TestGame(dir);
        game.run("test");
        assertTrue(game.output().contains("12 passed, 0 failed"), game.output());
    }
}
