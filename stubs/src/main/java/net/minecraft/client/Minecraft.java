// Stand-in for Minecraft's client under Mojang's names (Minecraft), as the NeoForge classes see it: the same client as class_310.
package net.minecraft.client;

import net.minecraft.class_1041;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.client.gui.components.DebugScreenOverlay;

public class Minecraft extends class_310 {
    public class_437 screen;
    private final DebugScreenOverlay debugOverlay = new DebugScreenOverlay();

    public Minecraft(class_1041 window) {
        super(window);
    }

    public static Minecraft getInstance() {
        return (Minecraft) method_1551();
    }

    @Override
    public void method_1507(class_437 screen) {
        this.screen = screen;
        super.method_1507(screen);
    }

    public DebugScreenOverlay getDebugOverlay() {
        return debugOverlay;
    }
}
