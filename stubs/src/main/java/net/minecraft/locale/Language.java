// Stand-in for the game's translation table (en_us only).
package net.minecraft.locale;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Language {
    private static final Language INSTANCE = new Language();
    /**
     * Starts empty and grows only through loadNamespace, unlike the game, which loads the chosen
     * language from every resource pack.
     */
    private final Map<String, String> table = new ConcurrentHashMap<>();

    public static Language getInstance() { return INSTANCE; }

    public String getOrDefault(String key) { return table.getOrDefault(key, key); }
    public String getOrDefault(String key, String fallback) { return table.getOrDefault(key, fallback); }

    /** Adds assets/<namespace>/lang/en_us.json from the context class loader; missing file = nothing added. */
    public static void loadNamespace(String namespace) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = Language.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            json.entrySet().forEach(e -> INSTANCE.table.put(e.getKey(), e.getValue().getAsString()));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
