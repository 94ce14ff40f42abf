// Stand-in for Minecraft's I18n (class_1074): reads the lang file of every mod (each fabric.mod.json on the classpath)
// in the options' language, over en_us.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class class_1074 {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();

    public static boolean method_4663(String key) {
        return table().containsKey(key);
    }

    /**
     * Takes no format arguments, unlike the game's I18n.translate.
     */
    public static String method_4662(String key) {
        return table().getOrDefault(key, key);
    }

    private static Map<String, String> table() {
        class_310 client = class_310.method_1551();
        String code = client == null ? "en_us" : client.field_1690.field_1883;
        // Each language table is loaded once and kept, so it is not reloaded as the game reloads
        // resources.
        return LANGUAGES.computeIfAbsent(code, class_1074::load);
    }

    private static Map<String, String> load(String code) {
        Map<String, String> table = new HashMap<>();
        ClassLoader loader = class_1074.class.getClassLoader();
        try {
            // Only mods whose fabric.mod.json is on the classpath contribute keys.
            for (URL mod : Collections.list(loader.getResources("fabric.mod.json"))) {
                String id = read(mod.openStream()).get("id").getAsString();
                for (String language : new String[] {"en_us", code}) {
                    InputStream lang = loader.getResourceAsStream("assets/" + id + "/lang/" + language + ".json");
                    if (lang != null) {
                        read(lang).entrySet().forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return table;
    }

    private static JsonObject read(InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
