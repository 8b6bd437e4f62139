package com.ixlarex.stackstorage.client;

import com.ixlarex.stackstorage.platform.Services;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.ChatFormatting;
import net.minecraft.SharedConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;

/**
 * Checks whether a newer compatible version of the mod is out and, if so, tells
 * the player once per launch when they join a world.
 *
 * <p>Asks the Modrinth API for the project's versions built for this loader and
 * Minecraft version and compares the first listed against the mod currently running.
 * Everything is best-effort: offline, a slow response or an unreadable answer just
 * means no message.
 */
public final class UpdateChecker {

    private static final String VERSIONS_API_URL =
            "https://api.modrinth.com/v2/project/stack-storage/version?loaders=%s&game_versions=%s";
    private static final String DOWNLOAD_URL = "https://modrinth.com/mod/stack-storage/versions";

    /**
     * compareAndSet lets exactly one caller start the check, even if several call at once.
     */
    private static final AtomicBoolean CHECKED = new AtomicBoolean(false);

    private UpdateChecker() {
    }

    /** Only the first call per launch starts a check. */
    public static void onLoggingIn() {
        if (!CHECKED.compareAndSet(false, true)) {
            return;
        }
        // Runs off the calling thread, so the network wait doesn't hold up joining.
        CompletableFuture.runAsync(UpdateChecker::checkForUpdate);
    }

    private static void checkForUpdate() {
        try {
            // Both the connection and the whole request are limited to 10 seconds.
            HttpClient client = HttpClient.newBuilder()
                    .connectTimeout(Duration.ofSeconds(10))
                    .build();
            HttpRequest request = HttpRequest.newBuilder(URI.create(versionsUrl()))
                    .header("User-Agent", "example-dev/StackStorage (update checker)")
                    .timeout(Duration.ofSeconds(10))
                    .GET()
                    .build();
            HttpResponse<String> response =
                    client.send(request, HttpResponse.BodyHandlers.ofString());
            // Any status other than 200 just ends the check quietly.
            if (response.statusCode() != 200) {
                return;
            }

            // The first entry is taken as the newest version.
            JsonArray versions = JsonParser.parseString(response.body()).getAsJsonArray();
            // No versions for this loader and game version means there is nothing to report.
            if (versions.isEmpty()) {
                return;
            }
            String latest = versions.get(0).getAsJsonObject()
                    .get("version_number").getAsString();
            // Only a version that VersionCompare reports as newer than the running one is
            // announced.
            if (!VersionCompare.isNewer(latest, Services.PLATFORM.modVersion())) {
                return;
            }

            // The chat message is handed back to the client thread rather than sent from this
            // worker.
            Minecraft.getInstance().execute(() -> notifyPlayer(latest));
        } catch (Exception ignored) {
            // Update check is non-critical; any error means we just don't notify.
        }
    }

    private static String versionsUrl() {
        // Both filters go in as one-element JSON arrays, each URL-encoded. The address can be
        // pointed elsewhere with the stackstorage.versionsUrl system property.
        return System.getProperty("stackstorage.versionsUrl", VERSIONS_API_URL).formatted(
                jsonList(Services.PLATFORM.loaderName()),
                jsonList(SharedConstants.getCurrentVersion().name()));
    }

    /** Wraps values in JSON array brackets ("neoforge" -> %5B%22neoforge%22%5D), safe for URLs. */
    private static String jsonList(String value) {
        return URLEncoder.encode("[\"" + value + "\"]", StandardCharsets.UTF_8);
    }

    private static void notifyPlayer(String latestVersion) {
        LocalPlayer player = Minecraft.getInstance().player;
        // If there is no player by the time the answer arrives, nothing is shown.
        if (player == null) {
            return;
        }

        Component link = Component.translatable("chat.stackstorage.update.link")
                .withStyle(style -> style
                        .withColor(ChatFormatting.AQUA)
                        .withUnderlined(true)
                        .withClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, DOWNLOAD_URL)));

        player.sendSystemMessage(Component.translatable("chat.stackstorage.update", latestVersion)
                .withStyle(ChatFormatting.YELLOW)
                .append(" ")
                .append(link));
    }
}
