/*
 * Draws a draggable box that previews the HUD's information lines, relying on DraggableWidget for
 * position and drag state. render paints two fills, then the sample lines when field_1724 of the
 * method_1551 result is non-null. It adds a yellow outline while isDragging() is true. getPreviewX
 * and getPreviewY report the widget's current getX() and getY(), so a caller can read the result
 * of a drag.
 */
package com.bramefen.gui.widget;

import com.bramefen.util.CustomFontRenderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class HudPreviewWidget extends DraggableWidget {
    /**
     * Copies of the constructor position only; the getters return getX() and getY() instead, so
     * these fields do not follow a drag.
     */
    private int previewX;
    private int previewY;
    
    public HudPreviewWidget(int x, int y, int width, int height) {
        super(x, y, width, height, class_2561.method_43470("HUD Preview"));
        this.previewX = x;
        this.previewY = y;
    }
    
    @Override
    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        // The base render runs first, so the fills below paint over whatever DraggableWidget
        // draws.
        super.render(context, mouseX, mouseY, delta);
        
        // Dessiner le fond de l'aperçu
        context.method_25294(getX() - 2, getY() - 2, getX() + getWidth() + 2, getY() + getHeight() + 2, 0x80000000);
        
        // Dessiner un fond transparent pour l'aperçu
        context.method_25294(getX(), getY(), getX() + getWidth(), getY() + getHeight(), 0x40000000 | 0xFFFFFF);
        
        // Rendu de l'aperçu F3 si le joueur est en jeu
        if (class_310.method_1551().field_1724 != null) {
            renderF3Preview(context, getX() + 5, getY() + 5);
        }
        
        // Bordure de l'aperçu
        if (isDragging()) {
            // The outline sits 1 px outside the widget bounds, inside the 2 px dark margin.
            drawBorder(context, getX() - 1, getY() - 1, getWidth() + 2, getHeight() + 2, 0xFFFFFF00); // Jaune pendant le drag
        }
    }
    
    /**
     * Only the coordinate line is live, read from field_1724 and formatted to one decimal; biome,
     * direction and FPS are fixed samples. Lines step a fixed 12 px, so the four rows start at y,
     * y+12, y+24 and y+36.
     */
    private void renderF3Preview(class_332 context, int x, int y) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;
        
        int lineHeight = 12;
        int currentY = y;
        
        // Coordinates
        String coordsText = String.format("X: %.1f Y: %.1f Z: %.1f", 
            client.field_1724.method_23317(), client.field_1724.method_23318(), client.field_1724.method_23321());
        CustomFontRenderer.drawTextWithShadow(context, coordsText, x, currentY, 0xFFFFFFFF);
        currentY += lineHeight;
        
        // Biome
        String biomeText = "Biome: Plains"; // Default preview
        CustomFontRenderer.drawTextWithShadow(context, biomeText, x, currentY, 0xFFFFFFFF);
        currentY += lineHeight;
        
        // Direction
        String directionText = "Direction: North"; // Default preview
        CustomFontRenderer.drawTextWithShadow(context, directionText, x, currentY, 0xFFFFFFFF);
        currentY += lineHeight;
        
        // FPS
        String fpsText = "FPS: 60"; // Default preview
        CustomFontRenderer.drawTextWithShadow(context, fpsText, x, currentY, 0xFFFFFFFF);
    }
    
    
    private void drawBorder(class_332 context, int x, int y, int width, int height, int color) {
        context.method_25294(x, y, x + width, y + 1, color);
        context.method_25294(x, y + height - 1, x + width, y + height, color);
        context.method_25294(x, y, x + 1, y + height, color);
        context.method_25294(x + width - 1, y, x + width, y + height, color);
    }
    
    // Getters pour les nouvelles coordonnées
    public int getPreviewX() {
        return getX();
    }
    
    public int getPreviewY() {
        return getY();
    }
}
