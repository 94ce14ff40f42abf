// Stand-in for Minecraft's vanilla debug overlay (DebugScreenOverlay): whether the F3 screen shows.
package net.minecraft.client.gui.components;

public class DebugScreenOverlay {
    private boolean showDebugScreen;

    public boolean showDebugScreen() {
        return showDebugScreen;
    }

    public void toggleOverlay() {
        showDebugScreen = !showDebugScreen;
    }
}
