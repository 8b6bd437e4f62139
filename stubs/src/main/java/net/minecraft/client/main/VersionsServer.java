// Stand-in for the update server: serves a versions listing from a local JSON file over HTTP on localhost.
package net.minecraft.client.main;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * Answers GET requests with the file's array (newest first), keeping only the versions whose
 * {@code loaders} and {@code game_versions} share an entry with the request's JSON-array parameters.
 */
public final class VersionsServer {
    private final HttpServer server;

    private VersionsServer(HttpServer server) {
        this.server = server;
    }

    public static VersionsServer start(Path jsonFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> answer(exchange, jsonFile));
        server.start();
        return new VersionsServer(server);
    }

    /** The address template the update check formats with its loaders and game versions. */
    public String versionsUrl() {
        return "http://localhost:" + server.getAddress().getPort()
                + "/v2/project/stack-storage/version?loaders=%s&game_versions=%s";
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, Path jsonFile) throws IOException {
        Map<String, JsonArray> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.put(pair.substring(0, eq), JsonParser.parseString(value).getAsJsonArray());
        }
        JsonArray result = new JsonArray();
        for (JsonElement version : JsonParser.parseString(Files.readString(jsonFile)).getAsJsonArray()) {
            if (matches(version, "loaders", query) && matches(version, "game_versions", query)) result.add(version);
        }
        byte[] body = result.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A filter the request leaves out matches everything. */
    private static boolean matches(JsonElement version, String field, Map<String, JsonArray> query) {
        JsonArray wanted = query.get(field);
        if (wanted == null) return true;
        JsonElement offered = version.getAsJsonObject().get(field);
        if (offered == null) return false;
        for (JsonElement value : offered.getAsJsonArray()) {
            if (wanted.contains(value)) return true;
        }
        return false;
    }
}
