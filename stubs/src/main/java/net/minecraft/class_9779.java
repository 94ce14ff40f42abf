// Stand-in for Minecraft's RenderTickCounter (class_9779): handed to HUD renderers; the mod reads nothing from it.
package net.minecraft;

public interface class_9779 {
}
