/*
 * Holds the mod's settings in one static Config object, reads them from a JSON file in the Fabric
 * config directory at startup, and rewrites the whole file after every setter call. Some setters
 * clamp their input: text scale to 0.5–2.0, and HUD X/Y and time Y to at least 0. Time X and the
 * colors are stored unchanged. The color getters return opaque white whenever coloredInformation
 * is off, without changing the stored colors. Saved positions are grouped by world id in a map,
 * and readers receive a copy of each list.
 */
package com.bramefen.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public class ConfigManager {
    /**
     * Pretty printing keeps the saved file multi-line; load and save share this one instance.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("valxessentialf3.json");

    /**
     * Starts with defaults, so the getters work before load() runs or when no file exists; load()
     * replaces the whole object rather than merging fields.
     */
    private static Config config = new Config();

    /**
     * Anchor positions for HUD elements
     */
    public enum HudAnchor {
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT,
        CENTER
    }

    /**
     * Gson maps field names to JSON keys, so renaming a field makes older files lose that value
     * and fall back to the default given here.
     */
    public static class Config {
        public boolean hideXZ = false;
        public boolean showFPS = true;
        public boolean showCoordinates = true;
        public boolean showRAM = true;
        public boolean showMinecraftTime = true;
        public boolean showRealTime = true;
        public float textScale = 1.0f;
        public Map<String, List<SavedPosition>> savedPositionsByWorld = new HashMap<>();

        // Color settings
        public boolean coloredInformation = true;
        public ColorConfig colors = new ColorConfig();

        // HUD anchor settings
        public int hudPositionX = 10;
        public int hudPositionY = 10;
        public HudAnchor hudAnchor = HudAnchor.TOP_LEFT;

        // Time display position
        public int timePositionX = -1;
        public int timePositionY = 10;
    }

    public static boolean isHideXZ() {
        return config.hideXZ;
    }

    public static void setHideXZ(boolean hideXZ) {
        config.hideXZ = hideXZ;
        save();
    }

    public static void toggleHideXZ() {
        config.hideXZ = !config.hideXZ;
        save();
    }

    public static boolean showFPS() {
        return config.showFPS;
    }

    public static void setShowFPS(boolean showFPS) {
        config.showFPS = showFPS;
        save();
    }

    public static boolean showCoordinates() {
        return config.showCoordinates;
    }

    public static void setShowCoordinates(boolean showCoordinates) {
        config.showCoordinates = showCoordinates;
        save();
    }

    public static boolean showRAM() {
        return config.showRAM;
    }

    public static void setShowRAM(boolean showRAM) {
        config.showRAM = showRAM;
        save();
    }

    public static float getTextScale() {
        return config.textScale;
    }

    public static void setTextScale(float textScale) {
        // Clamps to the range 0.5–2.0: for example, 3.0 becomes 2.0 and 0.2 becomes 0.5. Values
        // read by load() skip this clamp.
        config.textScale = Math.max(0.5f, Math.min(2.0f, textScale));
        save();
    }

    public static boolean isColoredInformation() {
        return config.coloredInformation;
    }

    public static void setColoredInformation(boolean coloredInformation) {
        config.coloredInformation = coloredInformation;
        save();
    }

    public static boolean showMinecraftTime() {
        return config.showMinecraftTime;
    }

    public static void setShowMinecraftTime(boolean showMinecraftTime) {
        config.showMinecraftTime = showMinecraftTime;
        save();
    }

    public static boolean showRealTime() {
        return config.showRealTime;
    }

    public static void setShowRealTime(boolean showRealTime) {
        config.showRealTime = showRealTime;
        save();
    }

    // HUD Position methods
    public static int getHudPositionX() {
        return config.hudPositionX;
    }

    public static void setHudPositionX(int x) {
        // Negative input becomes 0, so -15 is stored as 0; there is no upper bound here.
        config.hudPositionX = Math.max(0, x);
        save();
    }

    public static int getHudPositionY() {
        return config.hudPositionY;
    }

    public static void setHudPositionY(int y) {
        config.hudPositionY = Math.max(0, y);
        save();
    }

    public static HudAnchor getHudAnchor() {
        return config.hudAnchor;
    }

    public static void setHudAnchor(HudAnchor anchor) {
        config.hudAnchor = anchor;
        save();
    }

    public static int getTimePositionX() {
        return config.timePositionX;
    }

    public static void setTimePositionX(int x) {
        // Unlike the Y setter, X is not clamped, so negative values such as the default -1 are
        // kept as given.
        config.timePositionX = x;
        save();
    }

    public static int getTimePositionY() {
        return config.timePositionY;
    }

    public static void setTimePositionY(int y) {
        config.timePositionY = Math.max(0, y);
        save();
    }

    public static Config getConfig() {
        return config;
    }

    public static List<SavedPosition> getSavedPositions(String worldId) {
        // Returns a fresh list, so callers can add or remove entries without touching the stored
        // one; an unknown world gives an empty list. The SavedPosition objects inside are the same
        // ones the stored list holds.
        return new ArrayList<>(config.savedPositionsByWorld.getOrDefault(worldId, new ArrayList<>()));
    }

    public static void addSavedPosition(String worldId, SavedPosition position) {
        // Creates the world's list on first use. Duplicates are not checked, so adding the same
        // position twice stores two entries.
        config.savedPositionsByWorld.computeIfAbsent(worldId, k -> new ArrayList<>()).add(position);
        save();
    }

    public static void removeSavedPosition(String worldId, int index) {
        List<SavedPosition> positions = config.savedPositionsByWorld.get(worldId);
        // Removals with an unknown world or an out-of-range index are ignored and skip the save.
        if (positions != null && index >= 0 && index < positions.size()) {
            positions.remove(index);
            save();
        }
    }

    public static void clearSavedPositions(String worldId) {
        // Removes the world's key entirely; save runs even when nothing was stored for that world.
        config.savedPositionsByWorld.remove(worldId);
        save();
    }

    // Color methods
    public static ColorConfig getColors() {
        return config.colors;
    }

    public static int getCoordinatesColor() {
        // 0xFFFFFFFF is opaque white in the ARGB format ColorConfig uses; the stored color is kept
        // for when coloring is turned back on.
        return config.coloredInformation ? config.colors.coordinatesColor : 0xFFFFFFFF;
    }

    public static int getBiomeColor() {
        return config.coloredInformation ? config.colors.biomeColor : 0xFFFFFFFF;
    }

    public static int getDirectionColor() {
        return config.coloredInformation ? config.colors.directionColor : 0xFFFFFFFF;
    }

    public static int getFpsColor() {
        return config.coloredInformation ? config.colors.fpsColor : 0xFFFFFFFF;
    }

    public static int getRamColor() {
        return config.coloredInformation ? config.colors.ramColor : 0xFFFFFFFF;
    }

    public static int getMinecraftTimeColor() {
        return config.coloredInformation ? config.colors.minecraftTimeColor : 0xFFFFFFFF;
    }

    public static int getRealTimeColor() {
        return config.coloredInformation ? config.colors.realTimeColor : 0xFFFFFFFF;
    }

    public static void setCoordinatesColor(int color) {
        config.colors.coordinatesColor = color;
        save();
    }

    public static void setBiomeColor(int color) {
        config.colors.biomeColor = color;
        save();
    }

    public static void setDirectionColor(int color) {
        config.colors.directionColor = color;
        save();
    }

    public static void setFpsColor(int color) {
        config.colors.fpsColor = color;
        save();
    }

    public static void setRamColor(int color) {
        config.colors.ramColor = color;
        save();
    }

    public static void setMinecraftTimeColor(int color) {
        config.colors.minecraftTimeColor = color;
        save();
    }

    public static void setRealTimeColor(int color) {
        config.colors.realTimeColor = color;
        save();
    }

    public static void resetColorsToDefaults() {
        // Restores ColorConfig's field defaults for every color and leaves the coloredInformation
        // flag as it is.
        config.colors = new ColorConfig();
        save();
    }

    public static void load() {
        try {
            if (Files.exists(CONFIG_PATH)) {
                String json = Files.readString(CONFIG_PATH);
                // Keys missing from the file keep Config's field defaults, because Gson builds the
                // object through its no-argument constructor before filling in fields.
                Config loadedConfig = GSON.fromJson(json, Config.class);
                // Gson returns null for an empty file; in that case the settings already in memory
                // stay.
                if (loadedConfig != null) {
                    config = loadedConfig;
                    
                    // Ensure colors object exists
                    if (config.colors == null) {
                        config.colors = new ColorConfig();
                    }

                    // An explicit null in the JSON would otherwise make the saved-position methods
                    // throw on their map calls.
                    if (config.savedPositionsByWorld == null) {
                        config.savedPositionsByWorld = new HashMap<>();
                    }
                }
            }
        } catch (IOException | JsonParseException e) {
            // An unreadable or malformed file keeps the settings already in memory.
            System.err.println("Failed to load EssentialF3 config: " + e.getMessage());
        }
    }

    public static void save() {
        try {
            // Creates the config directory if it is missing. Write failures are only printed, so
            // the in-memory change stays even when the file is not updated.
            Files.createDirectories(CONFIG_PATH.getParent());
            String json = GSON.toJson(config);
            Files.writeString(CONFIG_PATH, json);
        } catch (IOException e) {
            System.err.println("Failed to save EssentialF3 config: " + e.getMessage());
        }
    }
}
