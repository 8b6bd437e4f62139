/*
 * Starts a fresh game with the update checker aimed either at a versions list that offers nothing
 * newer for Forge or at a port where nothing listens. It then checks that no chat line is printed.
 */
package com.ixlarex.stackstorage;

import static org.junit.jupiter.api.Assertions.assertFalse;

import com.ixlarex.stackstorage.client.UpdateChecker;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.client.main.VersionsServer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** No notice when nothing newer is listed for this loader, or when the server can't be reached. */
class UpdateNoticeAbsentTest {
    @TempDir
    Path dir;

    @Test
    void noNoticeWhenOnlyOlderOrOtherLoadersVersionsMatch() throws Exception {
        Path versions = dir.resolve("versions.json");
        // Only 3.0.0 is higher than the running 1.0.0, and it is listed for neoforge only, so
        // nothing qualifies.
        Files.writeString(versions, """
                [{"version_number": "3.0.0", "loaders": ["neoforge"], "game_versions": ["1.21.11"]},
                 {"version_number": "1.0.0", "loaders": ["forge"], "game_versions": ["1.21.11"]},
                 {"version_number": "0.9.0", "loaders": ["forge"], "game_versions": ["1.21.11"]}]""");
        VersionsServer server = VersionsServer.start(versions);
        try {
            assertNoNoticeOnJoin(server.versionsUrl());
        } finally {
            server.stop();
        }
    }

    @Test
    void noNoticeWhenTheServerIsDown() throws Exception {
        int closedPort;
        // Binding port 0 gets a free port from the system. The socket closes at once, leaving no
        // listener there, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertNoNoticeOnJoin("http://localhost:" + closedPort + "/version?loaders=%s&game_versions=%s");
    }

    private void assertNoNoticeOnJoin(String url) throws IOException, ReflectiveOperationException {
        System.setProperty("stackstorage.versionsUrl", url);
        // Each case is a fresh launch: the check runs once per launch.
        var checked = UpdateChecker.class.getDeclaredField("CHECKED");
        checked.setAccessible(true);
        ((AtomicBoolean) checked.get(null)).set(false);

        TestGame game = new TestGame(dir);
        game.console.waitFor(1500);
        assertFalse(game.output().contains("[chat]"), game.output());
    }
}
