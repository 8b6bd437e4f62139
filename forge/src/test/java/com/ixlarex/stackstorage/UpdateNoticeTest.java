/*
 * Serves a versions list with a newer Forge release. Joining, leaving and joining again must print
 * exactly one chat notice, naming that release with a download link.
 */
package com.ixlarex.stackstorage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.VersionsServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class UpdateNoticeTest {
    @Test
    void firstJoinShowsOneNoticeForANewerVersion(@TempDir Path dir) throws Exception {
        Path versions = dir.resolve("versions.json");
        Files.writeString(versions, """
                [{"version_number": "2.1.0", "loaders": ["neoforge"], "game_versions": ["1.21.11"]},
                 {"version_number": "2.0.0", "loaders": ["forge"], "game_versions": ["1.21.11"]},
                 {"version_number": "0.9.0", "loaders": ["forge"], "game_versions": ["1.21.11"]}]""");
        VersionsServer server = VersionsServer.start(versions);
        System.setProperty("stackstorage.versionsUrl", server.versionsUrl());
        try {
            TestGame game = new TestGame(dir);
            awaitChat(game);
            // Rejoining after the first notice must not add a second one.
            game.run("leave", "join");
            game.console.waitFor(500);

            String out = game.output();
            // Splitting with limit -1 keeps trailing empty pieces, so the count is right even when
            // the output ends with [chat].
            assertEquals(1, out.split("\\[chat]", -1).length - 1, out);
            // 2.0.0 is named rather than 2.1.0 because 2.1.0 is listed for neoforge only.
            assertTrue(out.contains("A new version of Stack Storage is available: 2.0.0 [Download]"), out);
            assertTrue(out.contains("<link: https://modrinth.com/mod/stack-storage/versions>"), out);
        } finally {
            server.stop();
        }
    }

    static void awaitChat(TestGame game) {
        // Polls up to 100 times at 50 ms, about 5 seconds in all, and stops as soon as a chat line
        // appears.
        for (int i = 0; i < 100 && !game.output().contains("[chat]"); i++) game.console.waitFor(50);
    }
}
