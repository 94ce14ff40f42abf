/*
 * Checks ConfigManager's file round trip: load replaces the in-memory settings with the file's, a
 * file that fails to parse keeps the earlier values, null colours and positions fall back to
 * defaults, and removing a saved position by index ignores bad indexes and unknown worlds.
 */
package com.bramefen.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramefen.GameTest;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class ConfigManagerTest extends GameTest {

    @Test
    void savedFileIsReadBack() throws Exception {
        // The setters write the file, so overwriting it with {} and loading brings showRAM back to
        // its default, true.
        ConfigManager.setShowRAM(false);
        ConfigManager.setFpsColor(0xFF123456);
        ConfigManager.addSavedPosition("server.example", new SavedPosition("Base", 1, 2, 3, "minecraft:the_end"));
        Files.writeString(CONFIG, "{}");
        ConfigManager.load();
        assertTrue(ConfigManager.showRAM());
        // A full file sets each part, including a raw colour of 7 and a position's visible flag
        // set to false.
        Files.writeString(CONFIG, "{\"showRAM\": false, \"colors\": {\"fpsColor\": 7}, \"savedPositionsByWorld\": "
            + "{\"server.example\": [{\"name\": \"Base\", \"x\": 1, \"y\": 2, \"z\": 3, \"dimension\": \"minecraft:the_end\", \"visible\": false}]}}");
        ConfigManager.load();
        assertEquals(false, ConfigManager.showRAM());
        assertEquals(7, ConfigManager.getFpsColor());
        SavedPosition base = ConfigManager.getSavedPositions("server.example").get(0);
        assertEquals("Base minecraft:the_end false", base.getName() + " " + base.getDimension() + " " + base.isVisible());

        // A truncated file keeps what was loaded before.
        Files.writeString(CONFIG, "{\"showRAM\": true, \"textScale\": ");
        ConfigManager.load();
        // The parse fails, so showRAM keeps the false from the previous load.
        assertEquals(false, ConfigManager.showRAM());
    }

    @Test
    void fileWithoutColorsOrPositionsGetsDefaults() throws Exception {
        // Explicit nulls still give the default biome colour and an empty list that accepts new
        // positions.
        Files.writeString(CONFIG, "{\"colors\": null, \"savedPositionsByWorld\": null}");
        ConfigManager.load();
        assertEquals(0xFF55FF55, ConfigManager.getBiomeColor());
        assertTrue(ConfigManager.getSavedPositions("singleplayer").isEmpty());
        ConfigManager.addSavedPosition("singleplayer", new SavedPosition("A", 0, 0, 0, null));
        assertEquals(1, ConfigManager.getSavedPositions("singleplayer").size());
    }

    @Test
    void removalOutOfRangeRemovesNothing() {
        ConfigManager.addSavedPosition("singleplayer", new SavedPosition("A", 0, 0, 0, "minecraft:overworld"));
        ConfigManager.addSavedPosition("singleplayer", new SavedPosition("B", 0, 0, 0, "minecraft:overworld"));
        // Index 2 equals the size and -1 is negative, and the unknown world has no list, so none
        // of these three calls removes anything.
        ConfigManager.removeSavedPosition("singleplayer", 2);
        ConfigManager.removeSavedPosition("singleplayer", -1);
        ConfigManager.removeSavedPosition("unknown", 0);
        assertEquals(2, ConfigManager.getSavedPositions("singleplayer").size());
        // Removing index 0 shifts B to the front.
        ConfigManager.removeSavedPosition("singleplayer", 0);
        assertEquals("B", ConfigManager.getSavedPositions("singleplayer").get(0).getName());
    }
}
