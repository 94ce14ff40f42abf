/*
 * Resolves a display string for a key in up to four steps. It first tries class_1074.method_4663
 * and method_4662, then the built-in table for the language code from getCurrentLanguage, then the
 * en_us table, and finally returns the key itself. The tables are filled once by the static
 * initializer into one map that every call reads.
 */
package com.bramefen.lang;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1074;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class LanguageManager {
    /**
     * Maps a language code to a key-to-text table; only en_us and fr_fr exist, so any other code
     * is answered by the en_us table in get.
     */
    private static final Map<String, Map<String, String>> translations = new HashMap<>();
    
    static {
        loadTranslations();
    }
    
    private static void loadTranslations() {
        Map<String, String> en = new HashMap<>();
        en.put("coords.x", "X");
        en.put("coords.y", "Y");
        en.put("coords.z", "Z");
        en.put("biome", "Biome");
        en.put("direction", "Direction");
        en.put("fps", "FPS");
        en.put("ram", "RAM");
        en.put("time.minecraft", "Minecraft Time");
        en.put("time.real", "Real Time");
        translations.put("en_us", en);
        
        Map<String, String> fr = new HashMap<>();
        fr.put("coords.x", "X");
        fr.put("coords.y", "Y");
        fr.put("coords.z", "Z");
        fr.put("biome", "Biome");
        fr.put("direction", "Direction");
        fr.put("fps", "FPS");
        fr.put("ram", "RAM");
        fr.put("time.minecraft", "Temps Minecraft");
        fr.put("time.real", "Temps R\u00e9el");
        translations.put("fr_fr", fr);
    }
    
    public static String get(String key) {
        try {
            // Any exception from this lookup is swallowed so that the built-in tables still
            // answer; for example, with fr_fr active and this check false, "time.real" returns
            // "Temps Réel" from the table.
            if (class_1074.method_4663(key)) {
                return class_1074.method_4662(key);
            }
        } catch (Exception e) {
        }
        String language = getCurrentLanguage();
        Map<String, String> langMap = translations.get(language);
        
        if (langMap != null && langMap.containsKey(key)) {
            return langMap.get(key);
        }
        
        // Used when the current code has no table, such as de_de, or when that table lacks the
        // key; if en_us also lacks it, the raw key comes back, so "unknown.key" renders as
        // "unknown.key".
        Map<String, String> fallbackMap = translations.get("en_us");
        if (fallbackMap != null && fallbackMap.containsKey(key)) {
            return fallbackMap.get(key);
        }
        
        return key;
    }
    
    private static String getCurrentLanguage() {
        try {
            class_310 minecraft = class_310.method_1551();
            // A null field_1690, or any exception from method_1551, yields en_us, so get still has
            // a language code to look up.
            if (minecraft.field_1690 == null) {
                return "en_us";
            }
            return minecraft.field_1690.field_1883;
        } catch (Exception e) {
            return "en_us";
        }
    }
}
