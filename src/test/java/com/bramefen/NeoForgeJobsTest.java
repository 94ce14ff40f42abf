/*
 * Checks the NeoForge client handler on the game's event bus: a bare F3 press toggles the mod's
 * HUD and keeps vanilla's debug overlay hidden, a press with a modifier is left to vanilla, frames
 * draw the HUD only while no screen is open, and ticks turn off a vanilla overlay that came on.
 */
package com.bramefen;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bramefen.client.F3State;
import com.bramefen.gui.ConfigScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.DebugScreenOverlay;
import org.junit.jupiter.api.Test;

/** The NeoForge version: ClientEventHandler registered on the real event bus by the stand-in game. */
class NeoForgeJobsTest extends GameTest {

    private static DebugScreenOverlay vanilla() {
        return Minecraft.getInstance().getDebugOverlay();
    }

    @Test
    void f3WithoutModifierTogglesTheHudAndHidesVanilla() {
        neoforge("join singleplayer", "key F3");
        assertTrue(F3State.isEnabled());
        assertFalse(vanilla().showDebugScreen());

        // With a modifier the mod leaves the key alone: the HUD stays on and vanilla's toggle stands.
        neoforge("key F3 1");
        // The modified press leaves F3State untouched, so only vanilla's own toggle changes.
        assertTrue(F3State.isEnabled());
        assertTrue(vanilla().showDebugScreen());
        neoforge("key F3");
        assertFalse(F3State.isEnabled());
        assertFalse(vanilla().showDebugScreen());
    }

    @Test
    void frameDrawsTheHudWhileOnWithoutScreenAndHidesVanilla() {
        // The bare press turns the HUD on and the modified one turns vanilla's overlay on; drawing
        // a frame then hides that overlay again.
        neoforge("join singleplayer", "key F3", "key F3 1");
        String frame = neoforge("frame");
        assertTrue(frame.contains("X: 0.0 Y: 64.0 Z: 0.0"), frame);
        assertFalse(frame.contains("vanilla debug overlay drawn"), frame);
        assertFalse(vanilla().showDebugScreen());

        // With a screen open the frame draws none of the mod's HUD lines.
        client().method_1507(new ConfigScreen(null));
        assertFalse(neoforge("frame").contains("X: 0.0"));
    }

    @Test
    void tickHidesVanillaOverlayThatCameOn() {
        neoforge("join singleplayer", "key F3 1");
        assertTrue(vanilla().showDebugScreen());
        // Five ticks after vanilla's overlay came on, it is switched off again.
        neoforge("tick 5");
        assertFalse(vanilla().showDebugScreen());
    }
}
