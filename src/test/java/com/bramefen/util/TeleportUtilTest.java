/*
 * Checks TeleportUtil.teleportToSavedPosition through what it prints. With creative, spectator or
 * integrated-server operator rights it sends tp, wrapped in execute-in when the position is in
 * another dimension; otherwise it copies the slash command to the clipboard and posts a grey chat
 * line. Coordinates are written with two decimals.
 */
package com.bramefen.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bramefen.GameTest;
import com.bramefen.config.SavedPosition;

import org.junit.jupiter.api.Test;

class TeleportUtilTest extends GameTest {
    private static final SavedPosition HOME = new SavedPosition("Home", 12.5, 64, -3.25, "minecraft:overworld");
    private static final SavedPosition NETHER = new SavedPosition("Fort", 100, 40, 7, "minecraft:the_nether");

    private static String teleport(SavedPosition position) {
        return capture(() -> TeleportUtil.teleportToSavedPosition(position)).trim();
    }

    @Test
    void allowedPlayerSendsTpInItsDimensionAndExecuteInAnother() {
        fabric("join singleplayer", "allow creative");
        assertEquals("command sent: tp @s 12.50 64.00 -3.25", teleport(HOME));
        assertEquals("command sent: execute in minecraft:the_nether run tp @s 100.00 40.00 7.00", teleport(NETHER));
        fabric("allow spectator");
        // A position with a null dimension counts as being in the player's own, giving a plain tp.
        assertEquals("command sent: tp @s 12.50 64.00 -3.25", teleport(new SavedPosition("Any", 12.5, 64, -3.25, null)));
        fabric("allow op");
        assertEquals("command sent: tp @s 12.50 64.00 -3.25", teleport(HOME));
    }

    @Test
    void otherwiseTheCommandIsCopiedWithAChatLine() {
        // An operator counts only on the integrated server.
        fabric("join server example.org", "allow op");
        assertEquals("clipboard: /tp @s 12.50 64.00 -3.25\nmessage: \u00a77Command copied to clipboard", teleport(HOME));
        // Without rights a nether player gets a plain tp for the nether position and an execute-in
        // for the overworld one.
        fabric("join singleplayer", "dimension minecraft:the_nether");
        assertEquals("clipboard: /tp @s 100.00 40.00 7.00\nmessage: \u00a77Command copied to clipboard", teleport(NETHER));
        assertEquals("clipboard: /execute in minecraft:overworld run tp @s 12.50 64.00 -3.25\nmessage: \u00a77Command copied to clipboard", teleport(HOME));
    }
}
