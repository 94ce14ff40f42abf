package com.bramefen.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class F3State {
    /**
     * This flag is never written to the config, so the HUD starts off on every launch.
     */
    private static boolean enabled = false;

    /**
     * Returns true if our custom F3 HUD is enabled/active.
     */
    public static boolean isF3Active() {
        // This returns the same flag as isEnabled(), so both always agree.
        return enabled;
    }

    /**
     * Returns true if our custom F3 HUD is enabled/active.
     */
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Enable or disable our custom F3 HUD.
     */
    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    /**
     * Toggle our custom F3 HUD on/off.
     */
    public static void toggle() {
        enabled = !enabled;
    }
}
