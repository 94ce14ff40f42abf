package com.bramefen.config;

/**
 * The values are ARGB with alpha 0xFF, which is fully opaque. Gson stores them as signed ints, so
 * 0xFF55FF55 appears in the file as -11141291. resetColorsToDefaults builds a new instance, so
 * these initializers are also the reset values.
 */
public class ColorConfig {
    // Default colors in ARGB format
    public int coordinatesColor = 0xFFFFFFFF; // White
    public int biomeColor = 0xFF55FF55;       // Light green
    public int directionColor = 0xFF5555FF;   // Light blue
    public int fpsColor = 0xFFFFFF55;         // Light yellow
    public int ramColor = 0xFFFF55FF;         // Light magenta
    public int minecraftTimeColor = 0xFF55FFFF; // Light aqua
    public int realTimeColor = 0xFFFF8855;    // Orange
}
