/*
 * Maps a dimension id string to an item stack for drawing and to a tooltip label. A null id, and
 * any id other than the three minecraft: ones, gets the same class_1802.field_8270 stack as
 * minecraft:overworld. renderDimensionIcon draws that stack at (x, y) through method_51427.
 */
package com.bramefen.util;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class DimensionIconRenderer {
    
    /**
     * Builds a new stack on each call, so callers own the returned instance.
     */
    public static class_1799 getDimensionItemStack(String dimension) {
        if (dimension == null) {
            return new class_1799(class_1802.field_8270);
        }
        
        switch (dimension) {
            case "minecraft:overworld":
                return new class_1799(class_1802.field_8270);
            case "minecraft:the_nether":
                return new class_1799(class_1802.field_8328);
            case "minecraft:the_end":
                return new class_1799(class_1802.field_20399);
            default:
                return new class_1799(class_1802.field_8270);
        }
    }
    
    public static void renderDimensionIcon(class_332 context, String dimension, int x, int y, int size) {
        class_1799 itemStack = getDimensionItemStack(dimension);
        
        if (size == 16) {
            context.method_51427(itemStack, x, y);
        } else {
            context.method_51427(itemStack, x, y);
        }
    }
    
    public static String getDimensionTooltip(String dimension) {
        if (dimension == null) {
            return "Overworld - Block: Grass";
        }
        
        switch (dimension) {
            case "minecraft:overworld":
                return "Overworld - Block: Grass";
            case "minecraft:the_nether":
                return "Nether - Block: Netherrack";
            case "minecraft:the_end":
                return "The End - Block: End Stone";
            default:
                // Unknown ids drop "minecraft:" and turn underscores into spaces, so
                // "minecraft:deep_dark" becomes "deep dark - Block: Grass". Other namespaces keep
                // their prefix: "mymod:sky_land" becomes "mymod:sky land - Block: Grass".
                return dimension.replace("minecraft:", "").replace("_", " ") + " - Block: Grass";
        }
    }
}
