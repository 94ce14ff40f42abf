/*
 * Static text-drawing helpers built on client.field_1772 and class_332 calls, covering plain,
 * shadowed, bordered and highlighted text, plus width, height and ellipsis truncation. Each
 * drawing method catches exceptions and retries through fallbackDrawText, which only logs if it
 * fails again. Measurements fall back to fixed estimates of 6 pixels per character and 9 pixels
 * tall when the renderer lookup throws. initialize and cleanup only print a log line.
 */
package com.bramefen.util;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class CustomFontRenderer {
    
    /**
     * Read once when the class is initialized and reused by every method.
     */
    private static final class_310 client = class_310.method_1551();
    
    public static void initialize() {
        System.out.println("[EssentialF3] CustomFontRenderer initialized with enhanced text rendering");
    }
    
    public static void cleanup() {
        System.out.println("[EssentialF3] CustomFontRenderer cleanup completed");
    }
    
    public static void drawText(class_332 context, String text, int x, int y, int color, boolean shadow) {
        try {
            class_327 textRenderer = client.field_1772;
            
            if (shadow) {
                // Keeps the RGB of color and forces the alpha to 0x40; for example, 0xFFFF0000
                // becomes 0x40FF0000. It is drawn one pixel down and right, before the main text,
                // so the text paints over it.
                int shadowColor = (color & 0x00FFFFFF) | 0x40000000;
                context.method_51433(textRenderer, text, x + 1, y + 1, shadowColor, false);
            }
            
            context.method_51433(textRenderer, text, x, y, color, false);
            
        } catch (Exception e) {
            fallbackDrawText(context, text, x, y, color, shadow);
        }
    }
    
    public static void drawText(class_332 context, String text, int x, int y, int color) {
        drawText(context, text, x, y, color, false);
    }
    
    public static void drawTextWithShadow(class_332 context, String text, int x, int y, int color) {
        drawText(context, text, x, y, color, true);
    }
    
    public static void drawText(class_332 context, class_2561 text, int x, int y, int color) {
        try {
            context.method_51439(client.field_1772, text, x, y, color, false);
        } catch (Exception e) {
            // Falls back to the plain string of text, drawn with no shadow.
            fallbackDrawText(context, text.getString(), x, y, color, false);
        }
    }
    
    public static void drawTextWithBorder(class_332 context, String text, int x, int y, int color, int borderColor) {
        try {
            class_327 textRenderer = client.field_1772;
            
            // Eight copies in borderColor, one at each one-pixel offset around (x, y), form the
            // outline; the main text is drawn last so it sits on top.
            context.method_51433(textRenderer, text, x - 1, y - 1, borderColor, false);
            context.method_51433(textRenderer, text, x, y - 1, borderColor, false);
            context.method_51433(textRenderer, text, x + 1, y - 1, borderColor, false);
            context.method_51433(textRenderer, text, x - 1, y, borderColor, false);
            context.method_51433(textRenderer, text, x + 1, y, borderColor, false);
            context.method_51433(textRenderer, text, x - 1, y + 1, borderColor, false);
            context.method_51433(textRenderer, text, x, y + 1, borderColor, false);
            context.method_51433(textRenderer, text, x + 1, y + 1, borderColor, false);
            
            context.method_51433(textRenderer, text, x, y, color, false);
            
        } catch (Exception e) {
            // A failure here falls back to a shadowed draw, not an outline.
            fallbackDrawText(context, text, x, y, color, true);
        }
    }
    
    public static void drawHighlightedText(class_332 context, String text, int x, int y, int textColor, int highlightColor) {
        try {
            class_327 textRenderer = client.field_1772;
            int width = textRenderer.method_1727(text);
            int height = textRenderer.field_2000;
            
            // The background pads 2 pixels left and right and 1 pixel above and below; width 40
            // and height 9 at (10, 20) fill from (8, 19) to (52, 30). It is filled before the text
            // so the text shows above it.
            context.method_25294(x - 2, y - 1, x + width + 2, y + height + 1, highlightColor);
            
            context.method_51433(textRenderer, text, x, y, textColor, false);
            
        } catch (Exception e) {
            fallbackDrawText(context, text, x, y, textColor, false);
        }
    }
    
    private static void fallbackDrawText(class_332 context, String text, int x, int y, int color, boolean shadow) {
        try {
            class_327 textRenderer = client.field_1772;
            
            if (shadow) {
                // Unlike drawText, this shadow is a fixed 0x40000000 and does not reuse the RGB of
                // color.
                context.method_51433(textRenderer, text, x + 1, y + 1, 0x40000000, false);
            }
            
            context.method_51433(textRenderer, text, x, y, color, false);
            
        } catch (Exception e) {
            System.err.println("[EssentialF3] Fallback text rendering failed: " + e.getMessage());
        }
    }
    
    public static int getTextWidth(String text) {
        try {
            return client.field_1772.method_1727(text);
        } catch (Exception e) {
            // Estimate used when the lookup throws; "hello" gives 30.
            return text.length() * 6;
        }
    }
    
    public static int getTextWidth(class_2561 text) {
        try {
            return client.field_1772.method_27525(text);
        } catch (Exception e) {
            // Measures the plain string instead, which may itself end in the 6-per-character
            // estimate.
            return getTextWidth(text.getString());
        }
    }
    
    public static int getTextHeight() {
        try {
            return client.field_1772.field_2000;
        } catch (Exception e) {
            // Fixed height used when the lookup throws.
            return 9;
        }
    }
    
    public static boolean doesTextOverflow(String text, int maxWidth) {
        return getTextWidth(text) > maxWidth;
    }
    
    public static String truncateText(String text, int maxWidth) {
        if (!doesTextOverflow(text, maxWidth)) {
            return text;
        }
        
        String ellipsis = "...";
        int ellipsisWidth = getTextWidth(ellipsis);
        int availableWidth = maxWidth - ellipsisWidth;
        
        // If the ellipsis alone leaves no room, only "..." is returned, even when that is wider
        // than maxWidth.
        if (availableWidth <= 0) {
            return ellipsis;
        }
        
        // Binary search for the longest prefix that fits before the ellipsis
        int left = 0;
        int right = text.length();
        
        while (left < right) {
            // Rounding mid up makes left = mid always move forward; with left 3 and right 4, mid
            // is 4, while rounding down would give 3 and loop forever. The prefix of length left
            // always fits within availableWidth.
            int mid = (left + right + 1) / 2;
            String substring = text.substring(0, mid);
            
            if (getTextWidth(substring) <= availableWidth) {
                left = mid;
            } else {
                right = mid - 1;
            }
        }
        
        // left can be 0, which yields just the ellipsis.
        return text.substring(0, left) + ellipsis;
    }
}
