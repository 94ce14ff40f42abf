package com.bramefen.util;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.DebugScreenOverlay;

/**
 * Helper class to interact with Minecraft's debug overlay
 * Uses reflection to control the vanilla F3 screen visibility
 */
public class DebugOverlayHelper {

    /**
     * Resolved on the first call to either public method. It stays null if neither field name is
     * found.
     */
    private static Field showDebugScreenField = null;
    /**
     * Set to true after any attempt, successful or not, so a failed lookup is never repeated on
     * later calls.
     */
    private static boolean reflectionInitialized = false;

    /**
     * Forcibly hide the vanilla F3 debug overlay
     * This ensures it doesn't show alongside our custom HUD
     */
    public static void forceHideDebugOverlay() {
        try {
            if (!reflectionInitialized) {
                initReflection();
            }

            Minecraft minecraft = Minecraft.getInstance();
            DebugScreenOverlay debugOverlay = minecraft.getDebugOverlay();

            // Without a resolved field the public toggle turns a showing overlay off.
            if (showDebugScreenField != null) {
                // Set showDebugScreen to false to hide the vanilla overlay
                showDebugScreenField.setBoolean(debugOverlay, false);
            } else if (debugOverlay.showDebugScreen()) {
                debugOverlay.toggleOverlay();
            }
        } catch (Exception e) {
            // If reflection fails, we'll just have both overlays
            // Not critical - our custom overlay will still work
            System.err.println("[EssentialF3] Failed to force hide debug overlay: " + e.getMessage());
        }
    }

    /**
     * Check if the vanilla debug overlay is currently showing
     */
    public static boolean isDebugOverlayShowing() {
        try {
            if (!reflectionInitialized) {
                initReflection();
            }

            Minecraft minecraft = Minecraft.getInstance();
            DebugScreenOverlay debugOverlay = minecraft.getDebugOverlay();

            // Without a resolved field the overlay's public state is read. False is also returned
            // when the field is unreadable.
            if (showDebugScreenField != null) {
                return showDebugScreenField.getBoolean(debugOverlay);
            }
            return debugOverlay.showDebugScreen();
        } catch (Exception e) {
            System.err.println("[EssentialF3] Failed to check debug overlay state: " + e.getMessage());
        }
        return false;
    }

    /**
     * Initialize reflection to access the showDebugScreen field
     */
    private static void initReflection() {
        try {
            // Try to find the field with multiple possible names (handles obfuscation)
            showDebugScreenField = DebugScreenOverlay.class.getDeclaredField("showDebugScreen");
            showDebugScreenField.setAccessible(true);
            reflectionInitialized = true;
            System.out.println("[EssentialF3] Successfully initialized reflection for debug overlay control");
        } catch (NoSuchFieldException e) {
            // Try obfuscated name as fallback
            try {
                // The second name is tried only when the first is absent. Other reflection
                // failures go straight to the outer catch.
                showDebugScreenField = DebugScreenOverlay.class.getDeclaredField("f_94056_");
                showDebugScreenField.setAccessible(true);
                reflectionInitialized = true;
                System.out.println("[EssentialF3] Successfully initialized reflection for debug overlay control (obfuscated)");
            } catch (NoSuchFieldException e2) {
                System.err.println("[EssentialF3] Failed to find showDebugScreen field: " + e2.getMessage());
                reflectionInitialized = true; // Mark as initialized even if failed to prevent retry spam
            }
        } catch (Exception e) {
            System.err.println("[EssentialF3] Failed to initialize reflection: " + e.getMessage());
            reflectionInitialized = true;
        }
    }
}
