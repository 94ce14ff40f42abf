/*
 * Draws the custom info HUD on each render call. A block of lines goes at the configured HUD
 * position, time lines at the configured time position, and a faint signature in the bottom-right
 * corner. Lines are built from live data on field_1724 and field_1687, with labels from
 * LanguageManager and colours and toggles from ConfigManager. Every string goes through
 * drawCustomText to CustomFontRenderer. Rows stack downward by 12 px times the text scale,
 * truncated to whole pixels; nothing is cached between calls.
 */
package com.bramefen.hud;

import com.bramefen.config.ConfigManager;
import com.bramefen.lang.LanguageManager;
import com.bramefen.util.CustomFontRenderer;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1959;
import net.minecraft.class_2350;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_9779;

@Environment(EnvType.CLIENT)
public class CustomF3Renderer {
    public static void render(class_332 drawContext, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        // field_1724 supplies coordinates and direction and field_1687 the biome, so nothing at
        // all is drawn until both exist.
        if (client.field_1724 == null || client.field_1687 == null) return;

        class_746 player = client.field_1724;
        class_327 textRenderer = client.field_1772;

        // Position de l'élément F3 (centralisée)
        int x = ConfigManager.getHudPositionX();
        int y = ConfigManager.getHudPositionY();
        int lineHeight = 12;
        
        // Appliquer l'échelle
        float scale = ConfigManager.getTextScale();
        // As for the times, the block starts at the configured position and only the spacing is
        // scaled: at scale 2 the 12 px spacing becomes 24.
        lineHeight = (int)(lineHeight * scale);

        // Coordonnées
        if (ConfigManager.showCoordinates()) {
            // With isHideXZ set, only the Y value is drawn; both branches use the coordinates
            // colour and advance one row.
            if (ConfigManager.isHideXZ()) {
                // Hide X and Z coordinates, only display Y
                String yText = LanguageManager.get("coords.y") + ": " + String.format("%.1f", player.method_23318());
                drawCustomText(drawContext, textRenderer, yText, x, y, ConfigManager.getCoordinatesColor(), true);
                y += lineHeight;
            } else {
                // Display all coordinates
                String coordsText = String.format("%s: %.1f %s: %.1f %s: %.1f", 
                    LanguageManager.get("coords.x"), player.method_23317(),
                    LanguageManager.get("coords.y"), player.method_23318(),
                    LanguageManager.get("coords.z"), player.method_23321());
                drawCustomText(drawContext, textRenderer, coordsText, x, y, ConfigManager.getCoordinatesColor(), true);
                y += lineHeight;
            }
        }

        // Biome
        String biomeText = LanguageManager.get("biome") + ": " + getBiomeName(client, player);
        // Biome and direction are always drawn; when coordinates are off, biome takes the first
        // row at the configured y.
        drawCustomText(drawContext, textRenderer, biomeText, x, y, ConfigManager.getBiomeColor(), true);
        y += lineHeight;

        // Direction
        String directionText = LanguageManager.get("direction") + ": " + getDirectionName(player.method_5735());
        drawCustomText(drawContext, textRenderer, directionText, x, y, ConfigManager.getDirectionColor(), true);
        y += lineHeight;

        // FPS (if enabled)
        if (ConfigManager.showFPS()) {
            String fpsText = LanguageManager.get("fps") + ": " + client.method_47599();
            drawCustomText(drawContext, textRenderer, fpsText, x, y, ConfigManager.getFpsColor(), true);
            y += lineHeight;
        }

        // RAM Usage (if enabled)
        if (ConfigManager.showRAM()) {
            // Used memory is total minus free heap, while the percentage is taken against
            // maxMemory, the ceiling the heap may grow to. Example: 512 MB used of a 2048 MB max
            // gives 25%. MB values are truncated by integer division.
            Runtime runtime = Runtime.getRuntime();
            long maxMemory = runtime.maxMemory();
            long totalMemory = runtime.totalMemory();
            long freeMemory = runtime.freeMemory();
            long usedMemory = totalMemory - freeMemory;
            int ramPercentage = (int) ((usedMemory * 100) / maxMemory);
            
            String ramText = String.format("%s: %dMB / %dMB (%d%%)", 
                LanguageManager.get("ram"), usedMemory / 1024 / 1024, maxMemory / 1024 / 1024, ramPercentage);
            drawCustomText(drawContext, textRenderer, ramText, x, y, ConfigManager.getRamColor(), true);
            y += lineHeight;
        }


        // Temps en haut à droite
        renderTimesTopRight(drawContext, textRenderer);
        
        // Draw signature text at the very bottom
        drawSignatureText(drawContext, textRenderer, client);
    }
    
    /**
     * As for the F3 block, the time position is not divided by the scale; only the spacing is
     * scaled.
     */
    private static void renderTimesTopRight(class_332 drawContext, class_327 textRenderer) {
        class_310 client = class_310.method_1551();
        if (client == null) return;
        
        int screenWidth = client.method_22683().method_4486();
        int rightMargin = 10;
        int lineHeight = 12;
        
        // Apply scale to line height
        float scale = ConfigManager.getTextScale();
        lineHeight = (int)(lineHeight * scale);
        
        // Time position (centralized)
        int timeX = ConfigManager.getTimePositionX();
        int timeY = ConfigManager.getTimePositionY();
        
        // If set to -1, position on the right
        boolean autoPosition = (timeX == -1);
        
        // currentY advances only after the Minecraft time is drawn, so real time takes the first
        // row when that line is off.
        int currentY = timeY;
        
        // Temps Minecraft
        if (ConfigManager.showMinecraftTime()) {
            String minecraftTime = getMinecraftTimeString(client);
            int x;
            if (autoPosition) {
                // In Auto mode each line is right-aligned on its own: the method_4486 value minus
                // that line's width minus 10. Example: 854 and a 90 px line give x 754.
                int textWidth = CustomFontRenderer.getTextWidth(minecraftTime);
                x = screenWidth - textWidth - rightMargin;
            } else {
                x = timeX;
            }
            drawCustomText(drawContext, textRenderer, minecraftTime, x, currentY, ConfigManager.getMinecraftTimeColor(), true);
            currentY += lineHeight;
        }
        
        // Temps réel
        if (ConfigManager.showRealTime()) {
            String realTime = getRealTimeString();
            int x;
            if (autoPosition) {
                int textWidth = CustomFontRenderer.getTextWidth(realTime);
                x = screenWidth - textWidth - rightMargin;
            } else {
                x = timeX;
            }
            drawCustomText(drawContext, textRenderer, realTime, x, currentY, ConfigManager.getRealTimeColor(), true);
        }
    }
    
    /**
     * Single drawing path for every HUD string; the flag picks drawTextWithShadow or drawText, and
     * every current call passes true.
     */
    private static void drawCustomText(class_332 drawContext, class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        if (shadow) {
            CustomFontRenderer.drawTextWithShadow(drawContext, text, x, y, color);
        } else {
            CustomFontRenderer.drawText(drawContext, text, x, y, color);
        }
    }
    
    /**
     * Anchored bottom-right with a 5 px margin using the measured width and height. Example: 854
     * wide with a 250 px string gives x 599. Drawn without shadow in low-alpha white.
     */
    private static void drawSignatureText(class_332 drawContext, class_327 textRenderer, class_310 client) {
        String signatureText = "Jorvik' EssentialF3 1.5.3 BETA | MC 1.21.10/Fabric";

        
        // Get screen dimensions
        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();
        
        // Calculate text dimensions and position (bottom right)
        int textWidth = CustomFontRenderer.getTextWidth(signatureText);
        int textHeight = CustomFontRenderer.getTextHeight();
        
        // Position at the bottom right corner
        int signatureX = screenWidth - textWidth - 5; // Small margin
        int signatureY = screenHeight - textHeight - 5; // Just above the bottom
        
        // Draw with transparent white color
        int transparentColor = 0x40FFFFFF; // Transparent white (#40FFFFFF)
        CustomFontRenderer.drawText(drawContext, signatureText, signatureX, signatureY, transparentColor);
    }
    
    private static String getBiomeName(class_310 client, class_746 player) {
        try {
            // Looks up the biome at the player's block position; a missing key or any exception
            // falls through to the translated biome.unknown.
            class_6880<class_1959> biomeEntry = client.field_1687.method_23753(player.method_24515());
            class_5321<class_1959> biomeKey = biomeEntry.method_40230().orElse(null);
            if (biomeKey != null) {
                String biomePath = biomeKey.method_29177().method_12832();
                String translationKey = "biome." + biomePath;
                String translated = LanguageManager.get(translationKey);
                // If translation fails, use the biome path
                if (translated.equals(translationKey)) {
                    // Convert biome_name to biome name
                    return biomePath.replace("_", " ");
                }
                return translated;
            }
        } catch (Exception e) {
            // Biome lookup failed, fall through to unknown
        }
        return LanguageManager.get("biome.unknown");
    }

    /**
     * Builds "direction." plus the lowercased toString of the facing, and falls back to that
     * lowercased text when LanguageManager returns the key unchanged.
     */
    private static String getDirectionName(class_2350 direction) {
        String translationKey = "direction." + direction.toString().toLowerCase();
        String translated = LanguageManager.get(translationKey);
        // If translation fails, use the direction name
        if (translated.equals(translationKey)) {
            return direction.toString().toLowerCase();
        }
        return translated;
    }

    private static String getMinecraftTimeString(class_310 client) {
        // render has already returned if field_1687 is null, so this placeholder is a second
        // guard.
        if (client.field_1687 == null) {
            return LanguageManager.get("time.minecraft") + ": --:--";
        }
        
        long worldTime = client.field_1687.method_8532();
        // Modulo 24000 keeps the position within one day, and each 1000 ticks is an hour. Example:
        // worldTime 30500 gives dayTime 6500, hours (6 + 6) % 24 = 12 and minutes 500 * 60 / 1000
        // = 30, so 12:30. A dayTime of 18000 wraps to 00:00.
        long dayTime = worldTime % 24000L;
        
        // Convert to hours and minutes (0 = 06:00, 6000 = 12:00, etc.)
        int hours = (int) ((dayTime / 1000 + 6) % 24);
        int minutes = (int) ((dayTime % 1000) * 60 / 1000);
        
        return String.format("%s: %02d:%02d", LanguageManager.get("time.minecraft"), hours, minutes);
    }
    
    private static String getRealTimeString() {
        // System default time zone, 24-hour with seconds, so the line changes every second.
        LocalTime now = LocalTime.now();
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm:ss");
        return LanguageManager.get("time.real") + ": " + now.format(formatter);
    }
}
