/*
 * Drives the Fabric-loaded game through typed commands and checks its printed output and the
 * config file for each feature: the F3 HUD and its layout, the F4 key and /ef3 command, the
 * config, saved and colour tabs, the HUD editor, and the waypoint HUD and beams. Every test starts
 * from GameTest's reset, so the file holds {} and the HUD is off until a test presses F3.
 * Assertions search the captured text for draw lines of the form "text x,y colour string".
 */
package com.bramefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramefen.config.ConfigManager;
import com.bramefen.gui.ColorEditorScreen;
import com.bramefen.gui.HudEditorScreen;

import org.junit.jupiter.api.Test;

/** Each job of the Fabric version, through the stand-in game's Fabric load and typed commands. */
class FabricJobsTest extends GameTest {
    /**
     * Fragments expected in every HUD frame at spawn; the FPS, RAM and real time lines stop at the
     * label because their values vary between runs.
     */
    private static final String[] HUD_LINES = {
        "X: 0.0 Y: 64.0 Z: 0.0", "Biome: plains", "Direction: south", "FPS: ", "RAM: ", "Minecraft Time: 06:00", "Real Time: "
    };

    @Test
    void loadingTheModRunsBothEntrypoints() {
        // With no commands this only makes sure the game is loaded; the load output and text scale
        // were captured once, at the first load, before resetGame wrote {} over the 1.5 file.
        fabric();
        assertTrue(fabricLoadOutput.contains("EssentialF3 mod loaded successfully"), fabricLoadOutput);
        assertTrue(fabricLoadOutput.contains("EssentialF3 client initialized"), fabricLoadOutput);
        assertEquals(1.5f, textScaleAfterLoad);
    }

    @Test
    void f3KeyTogglesTheHud() {
        // A tick and then a frame are run after the key so that the toggled HUD is drawn and
        // printed.
        String on = fabric("join singleplayer", "key F3", "tick", "frame");
        for (String line : HUD_LINES) {
            assertTrue(on.contains(line), line);
        }
        // In auto position the Minecraft time is right-aligned: 427 - 126 - 10.
        assertTrue(on.contains("text 291,10 #FF55FFFF Minecraft Time: 06:00"), on);
        assertTrue(on.contains("Jorvik' EssentialF3"), on);

        // A second F3 press turns the HUD off, so none of the fragments may appear in the frame.
        String off = fabric("key F3", "tick", "frame");
        for (String line : HUD_LINES) {
            assertFalse(off.contains(line), line);
        }
    }

    @Test
    void hudFollowsConfigAndWorld() {
        fabric("join singleplayer", "key F3", "tick");
        // Hiding XZ drops the X and Z parts, coloured information off makes every line #FFFFFFFF,
        // a time X of 40 takes the clock out of auto position, and scale 2 doubles the 12 px line
        // step to 24 px.
        ConfigManager.setHideXZ(true);
        ConfigManager.setColoredInformation(false);
        ConfigManager.setTimePositionX(40);
        ConfigManager.setTextScale(2.0f);
        String frame = fabric("player 3 70 -2 180", "time 18500", "biome minecraft:dark_forest", "frame");
        // With XZ hidden the coordinate line begins at Y, so no X label appears anywhere in the
        // frame.
        assertFalse(frame.contains("X: "), frame);
        // At scale 2 the block still starts at the configured 10,10 and the lines are 24 px apart.
        assertTrue(frame.contains("text 10,10 #FFFFFFFF Y: 70.0"), frame);
        // The biome id is shown with its namespace dropped and the underscore turned into a space.
        assertTrue(frame.contains("text 10,34 #FFFFFFFF Biome: dark forest"), frame);
        assertTrue(frame.contains("Direction: north"), frame);
        assertTrue(frame.contains("text 40,10 #FFFFFFFF Minecraft Time: 00:30"), frame);
        // The real time moves down one scaled line (24 px) below the Minecraft time.
        assertTrue(frame.contains("text 40,34 #FFFFFFFF Real Time: "), frame);

        // Turning off coordinates, FPS, RAM and Minecraft time leaves the real time alone in the
        // clock column, so it moves up to the Minecraft time's place at 40,10.
        ConfigManager.setShowCoordinates(false);
        ConfigManager.setShowFPS(false);
        ConfigManager.setShowRAM(false);
        ConfigManager.setShowMinecraftTime(false);
        String french = fabric("lang fr_fr", "frame");
        assertFalse(french.contains("Y: ") || french.contains("FPS") || french.contains("RAM") || french.contains("Minecraft"), french);
        // In French the real time label is translated too, still at 40,10.
        assertTrue(french.contains("text 40,10 #FFFFFFFF Temps R\u00e9el: "), french);
    }

    @Test
    void f4OpensTheConfigScreenOnlyWithoutAScreen() {
        // F4 opens the config screen only while no screen is open; with the HUD editor open from
        // Edit HUD, the same key opens nothing.
        assertTrue(fabric("join singleplayer", "key F4", "tick").contains("screen opened: ConfigScreen"));
        fabric("click Edit HUD");
        assertFalse(fabric("key F4", "tick").contains("screen opened"));
    }

    @Test
    void ef3CommandNeedsAPlayer() {
        // Without a world there is no player, so /ef3 prints an error; joining a multiplayer
        // server is enough for it to open the config screen.
        assertTrue(fabric("chat /ef3").contains("error: \u00a7cPlayer not available"));
        assertTrue(fabric("join server example.org", "chat /ef3").contains("screen opened: ConfigScreen"));
    }

    @Test
    void configTabSavesEveryChange() throws Exception {
        fabric("join singleplayer", "chat /ef3");
        String[] toggles = {"Show FPS", "Show Coordinates", "Hide XZ", "Show RAM", "Colored information", "Show Minecraft Time", "Show Real Time"};
        // Each toggle label shows its state, and each click flips one setting and writes the file
        // at once; every default is on except Hide XZ, so after one click each only hideXZ (index
        // 2) reads true.
        for (String toggle : toggles) {
            assertTrue(fabric("frame").contains(toggle + ": "));
            fabric("click " + toggle);
        }
        String[] fields = {"showFPS", "showCoordinates", "hideXZ", "showRAM", "coloredInformation", "showMinecraftTime", "showRealTime"};
        for (int i = 0; i < fields.length; i++) {
            assertTrue(config().contains("\"" + fields[i] + "\": " + (i == 2 ? "true" : "false")), fields[i]);
        }
        assertTrue(fabric("frame").contains("Hide XZ: \u00a7aON"));

        // Slider position 1 gives scale 2.0 and position 0 gives 0.5, and each move is written to
        // the file.
        fabric("slide 1");
        assertTrue(config().contains("\"textScale\": 2.0"));
        assertTrue(fabric("slide 0", "frame").contains("Text Scale: 0.5"));
        assertTrue(config().contains("\"textScale\": 0.5"));

        assertTrue(fabric("click Edit HUD").contains("screen opened: HudEditorScreen"));
        // Cancel leaves the HUD editor for the config screen, where the Edit button opens the
        // colour editor.
        assertTrue(fabric("click Cancel", "click Edit").contains("screen opened: ColorEditorScreen"));
    }

    @Test
    void savedTabSavesListsHidesDeletesAndTeleports() throws Exception {
        fabric("join singleplayer", "chat /ef3", "click Saved");
        // A name of only spaces adds no position and prints no message.
        assertFalse(fabric("type    ", "click +").contains("message"));
        // The name is trimmed to Home, and the file then holds the position under the singleplayer
        // world id.
        assertTrue(fabric("player 12.5 70 -3", "type  Home ", "click +").contains("Position sauvegardee: \u00a7fHome"));
        assertTrue(config().contains("\"singleplayer\": [\n      {\n        \"name\": \"Home\""), config());

        // The pointer is moved to scaled 100,125 (window pixels are doubled) before the nether
        // entry is added and the list drawn.
        client().field_1729.method_1600(0L, 2 * 100, 2 * 125);
        String list = fabric("dimension minecraft:the_nether", "type Lava", "click +", "frame");
        // The list rounds 12.5 to 13 and draws each entry's dimension icon, grass block for the
        // overworld entry at y 122 and netherrack for the nether one a 25 px row lower.
        assertTrue(list.contains("Home: (13, 70, -3)"), list);
        assertTrue(list.contains("item minecraft:grass_block 75,122"), list);
        assertTrue(list.contains("item minecraft:netherrack 75,147"), list);
        assertTrue(list.contains("Overworld - Block: Grass"), list);

        // This button flips the first entry's visibility, saved as visible false; X then deletes
        // that first entry, Home.
        fabric("click \u00f0\u0178");
        assertTrue(config().contains("\"visible\": false"));
        fabric("click X");
        assertFalse(config().contains("Home"));

        // Back in the overworld with operator rights, clicking Lava sends an execute-in command
        // for the nether, using the 12.5 70 -3 it was saved at, and closes the screen.
        String teleport = fabric("dimension minecraft:overworld", "allow op", "click Lava");
        assertTrue(teleport.contains("command sent: execute in minecraft:the_nether run tp @s 12.50 70.00 -3.00"), teleport);
        assertTrue(teleport.contains("screen closed"), teleport);
    }

    @Test
    void colorEditorPicksDragsAndResets() throws Exception {
        fabric("join singleplayer", "chat /ef3");
        assertTrue(fabric("click Edit").contains("screen opened: ColorEditorScreen"));
        // The editor is taken from the current screen so its mouse handlers can be called
        // directly.
        ColorEditorScreen editor = (ColorEditorScreen) client().field_1755;
        // Biome becomes the colour that picks are written to.
        fabric("click Biome");

        // Outside the colour area nothing is set.
        editor.handleMouseClick(140, 80);
        // The click at x 140 is left of the area, which starts at 150, so no pick starts and this
        // move sets nothing: the file is still {}.
        client().field_1729.method_1600(0L, 2 * 230, 2 * 55);
        assertEquals("{}", config());

        // Hue 0 (red) half way down the top half: half saturated.
        editor.handleMouseClick(150, 55);
        // x 150 gives hue 0 and y 55 gives shade 0.25, so saturation 0.5 and brightness 1: red
        // halfway to white, 0xFFFF8080.
        assertTrue(config().contains("\"biomeColor\": " + 0xFFFF8080), config());
        // Dragging follows the pointer (clamped to the area): hue 0.5 at the bottom is black.
        client().field_1729.method_1600(0L, 2 * 230, 2 * 200);
        // The pointer at 230,200 is clamped to y 130, shade 1 and brightness 0, so the colour is
        // black whatever the hue.
        assertTrue(config().contains("\"biomeColor\": " + 0xFF000000), config());
        editor.handleMouseRelease(230, 200);
        client().field_1729.method_1600(0L, 2 * 150, 2 * 55);
        // After the release moves no longer pick, so the colour stays black.
        assertTrue(config().contains("\"biomeColor\": " + 0xFF000000), config());
        // The editor's label shows the stored colour as eight hex digits.
        assertTrue(fabric("frame").contains("Biome: #FF000000"));

        fabric("click Reset");
        // Reset restores the biome default, written as the signed int -11141291, which is
        // 0xFF55FF55.
        assertTrue(config().contains("\"biomeColor\": -11141291"));
        // Back returns to the parent screen the editor was given, the config screen.
        assertTrue(fabric("click Back").contains("screen opened: ConfigScreen"));
    }

    @Test
    void hudEditorButtonsDragSaveAndCancel() throws Exception {
        fabric("join singleplayer", "chat /ef3", "click Edit HUD", "click Bottom Right", "click Cancel");
        // Cancel discards the Bottom Right choice, so the file is still {}.
        assertEquals("{}", config());

        fabric("click Edit HUD", "click Bottom Right");
        assertTrue(fabric("frame").contains("Position: 277, 140"));
        HudEditorScreen editor = (HudEditorScreen) client().field_1755;
        // Grab the preview 20 px in and move the pointer (window pixels are twice the scaled ones).
        editor.handleMouseClick(297, 150);
        // Grabbed 20,10 inside the box at 277,140, a move to 120,60 puts it at 100,50; after the
        // release the move to 200,100 no longer shifts it.
        client().field_1729.method_1600(0L, 2 * 120, 2 * 60);
        editor.handleMouseRelease(120, 60);
        client().field_1729.method_1600(0L, 2 * 200, 2 * 100);
        assertTrue(fabric("frame").contains("Position: 100, 50"));

        // In automatic mode the clock preview is drawn at the top right, 150 px from the edge.
        assertTrue(fabric("click Times: Auto", "frame").contains("fill 275,8 397,35 #80000000"));
        // Times: Auto draws the clock preview with its fill at 275,8, and Save then writes both
        // the dragged HUD position and -1 for the automatic time position.
        fabric("click Save");
        assertTrue(config().contains("\"hudPositionX\": 100,\n  \"hudPositionY\": 50"), config());
        assertTrue(config().contains("\"timePositionX\": -1"), config());
    }

    @Test
    void waypointHudShowsVisiblePositionsOfThisDimension() {
        // Home and Mine are saved at the spawn 0,64,0 in the overworld and End in the end; the
        // button then hides the first entry, Home, and esc closes the screen.
        fabric("join singleplayer", "chat /ef3", "click Saved", "type Home", "click +", "type Mine", "click +",
            "dimension minecraft:the_end", "type End", "click +", "dimension minecraft:overworld", "click \u00f0\u0178", "esc");
        // Facing south, a position to the west is on the right: 80 px right of the centre (213,120).
        String near = fabric("player 20 64 0 0", "frame");
        // From 20,64,0 Mine is 20 blocks west, which facing south lies on the right: 213 + 80 =
        // 293.
        assertTrue(near.contains("text 293,120 #FFFFFF00 Mine: 20m"), near);
        // A formatted line with the name in bold and the distance in brackets is also drawn at 20
        // m; Home is hidden and End is in another dimension, so neither shows.
        assertTrue(near.contains("\u00a7e\u00a7lMine\u00a7r \u00a77(20m)"), near);
        assertFalse(near.contains("Home"), near);
        assertFalse(near.contains("End"), near);
        // Straight ahead: above the centre.
        String far = fabric("player 0 64 -40 0", "frame");
        // From 0,64,-40 facing south Mine is straight ahead, 40 m away, and its marker sits 80 px
        // above the centre, at 213,40.
        assertTrue(far.contains("text 213,40 #FFFFFF00 Mine: 40m"), far);
        // At this distance and direction the bold formatted line is not drawn.
        assertFalse(far.contains("\u00a7lMine"), far);
    }

    @Test
    void beamsRiseAboveVisiblePositionsWithin128Blocks() {
        fabric("join singleplayer", "chat /ef3", "click Saved", "type Home", "click +", "esc");
        // At exactly 128 blocks two ticks spawn 800 particles, the first at 0.25,64,0 beside the
        // saved 0,64,0.
        assertEquals("particles: 800 spawned, first at 0.25 64.0 0.0", fabric("player 128 64 0", "tick 2").trim());
        // One block further, at 129, no particles are spawned, so the limit includes 128.
        assertEquals("", fabric("player 129 64 0", "tick 2"));
        // Hiding Home in the saved tab stops the beam even when standing on the position.
        fabric("player 0 64 0", "chat /ef3", "click Saved", "click \u00f0\u0178", "esc");
        assertEquals("", fabric("tick 2"));
    }
}
