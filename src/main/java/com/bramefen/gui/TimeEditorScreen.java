/*
 * Lets the player place the time display using a preview box, then writes the chosen X and Y to
 * ConfigManager. The constructor loads the stored position. method_25426 adds five preset buttons
 * that call setPosition, plus Save and Cancel. method_25394 draws text, the preview, then the
 * buttons. previewX and previewY are the shared state that presets, drag handlers and Save all
 * read or change, and -1 in previewX means right-anchored (Auto) placement. Nothing reaches the
 * config until Save is pressed.
 */
package com.bramefen.gui;

import com.bramefen.config.ConfigManager;
import com.bramefen.util.CustomFontRenderer;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class TimeEditorScreen extends class_437 {
    private final class_437 parent;
    /**
     * Set by handleMouseClick when a press lands in the box, read by handleMouseDrag and cleared
     * by handleMouseRelease. dragOffsetX and dragOffsetY keep the grab point fixed inside the box,
     * so the box does not jump to the pointer.
     */
    private boolean isDragging = false;
    private int dragOffsetX = 0;
    private int dragOffsetY = 0;
    
    // Preview position
    private int previewX;
    private int previewY;
    
    public TimeEditorScreen(class_437 parent) {
        super(class_2561.method_43470("Time Position Editor"));
        this.parent = parent;
        
        // Initialize preview position from config
        this.previewX = ConfigManager.getTimePositionX();
        this.previewY = ConfigManager.getTimePositionY();
        
        // If positioned on the right (-1), calculate actual position for preview
        if (previewX == -1) {
            // A stored -1 is replaced here by a concrete X (the method_4486 result minus 150, or
            // 500 without a client). So previewX starts as a plain number, and Save writes that
            // number unless Top Right (Auto) is pressed again.
            class_310 client = class_310.method_1551();
            if (client != null) {
                previewX = client.method_22683().method_4486() - 150;
            } else {
                previewX = 500; // Fallback
            }
        }
    }
    
    @Override
    protected void method_25426() {
        super.method_25426();
        
        // Presets form two rows at field_22790 - 90 and - 65, at x 10, 140 and 270, each 120 px
        // wide with a 10 px gap. Save and Cancel sit 40 px above the bottom, one on each side of
        // centerX.
        int buttonWidth = 120;
        int buttonHeight = 20;
        int centerX = this.field_22789 / 2;
        
        // Quick position buttons
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Top Left"), 
            button -> setPosition(10, 10))
            .method_46434(10, this.field_22790 - 90, buttonWidth, buttonHeight).method_46431());
            
        // Passes -1 so setPosition keeps the Auto marker instead of a pixel X; only the y of 10 is
        // clamped.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Top Right (Auto)"), 
            button -> setPosition(-1, 10))
            .method_46434(140, this.field_22790 - 90, buttonWidth, buttonHeight).method_46431());
            
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Bottom Left"), 
            button -> setPosition(10, this.field_22790 - 100))
            .method_46434(10, this.field_22790 - 65, buttonWidth, buttonHeight).method_46431());
            
        // Uses the same field_22789 - 150 offset that Auto drawing uses, but stores it as a fixed
        // number.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Bottom Right"), 
            button -> setPosition(this.field_22789 - 150, this.field_22790 - 100))
            .method_46434(140, this.field_22790 - 65, buttonWidth, buttonHeight).method_46431());
        
        // centerX - 70 centres the 140 px box horizontally; half of field_22790 minus 50 puts the
        // 40 px box 30 px above the vertical middle.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Center"),
            button -> setPosition(centerX - 70, this.field_22790 / 2 - 50))
            .method_46434(270, this.field_22790 - 90, buttonWidth, buttonHeight).method_46431());
        
        // Buttons Save and Cancel
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Save"), button -> {
            // Both values are written before leaving through method_25419.
            ConfigManager.setTimePositionX(previewX);
            ConfigManager.setTimePositionY(previewY);
            this.method_25419();
        }).method_46434(centerX - 110, this.field_22790 - 40, 100, 20).method_46431());
        
        // Leaves without touching ConfigManager, so presets and drags since opening are dropped.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), button -> this.method_25419())
            .method_46434(centerX + 10, this.field_22790 - 40, 100, 20).method_46431());
    }
    
    /**
     * Clamps y to 0..field_22790 - 40 and x to 0..field_22789 - 140, keeping the whole 140 by 40
     * box in range; -1 passes through unclamped. Example: with field_22789 at 400, x 300 becomes
     * 260 and x -5 becomes 0.
     */
    private void setPosition(int x, int y) {
        if (x == -1) {
            // Position on the right: save -1 but display at visually correct position
            previewX = -1;
            previewY = Math.max(0, Math.min(this.field_22790 - 40, y));
        } else {
            // Constrain position within screen bounds
            previewX = Math.max(0, Math.min(this.field_22789 - 140, x));
            previewY = Math.max(0, Math.min(this.field_22790 - 40, y));
        }
    }
    
    /**
     * Four 1 px strips drawn inside x..x+width and y..y+height, so the border adds nothing to the
     * size.
     */
    private void drawBorder(class_332 context, int x, int y, int width, int height, int color) {
        // Simple border drawing (4 lines)
        // Top
        context.method_25294(x, y, x + width, y + 1, color);
        // Bottom
        context.method_25294(x, y + height - 1, x + width, y + height, color);
        // Left
        context.method_25294(x, y, x + 1, y + height, color);
        // Right
        context.method_25294(x + width - 1, y, x + width, y + height, color);
    }
    
    /**
     * Starts a drag only when previewX is a real position, so an Auto box cannot be grabbed; the
     * hit test includes both edges. Example: with the box at (10, 10), a press at (50, 30) stores
     * offsets 40 and 20.
     */
    public void handleMouseClick(double mouseX, double mouseY) {
        // Check if clicking on the time preview
        // Calculate actual position for detection
        if (previewX != -1) {
            int displayX = previewX;
            if (previewX == -1) {
                displayX = this.field_22789 - 150;
            }
            if (mouseX >= displayX && mouseX <= displayX + 140 && 
                mouseY >= previewY && mouseY <= previewY + 40) {
                isDragging = true;
                dragOffsetX = (int)(mouseX - displayX);
                dragOffsetY = (int)(mouseY - previewY);
            }
        }
    }
    
    /**
     * Subtracts the grab offsets and clamps through setPosition. Continuing the example, a drag to
     * (200, 100) calls setPosition(160, 80).
     */
    public void handleMouseDrag(double mouseX, double mouseY) {
        if (isDragging && previewX != -1) {
            int newX = (int)(mouseX - dragOffsetX);
            int newY = (int)(mouseY - dragOffsetY);
            setPosition(newX, newY);
        }
    }
    
    public void handleMouseRelease(double mouseX, double mouseY) {
        if (isDragging) {
            isDragging = false;
        }
    }
    
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // super.method_25394 runs last, so the buttons draw over the preview where they overlap.
        this.method_25420(context, mouseX, mouseY, delta);
        
        // Title
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFF);
        
        // Instructions
        String instructions = "Drag the time preview or use buttons to position it";
        context.method_27534(this.field_22793, class_2561.method_43470(instructions), this.field_22789 / 2, 40, 0xCCCCCC);
        
        // Display the time preview at the saved position
        renderTimePreview(context);
        
        // Widgets (buttons)
        super.method_25394(context, mouseX, mouseY, delta);
    }
    
    /**
     * Auto placement is shown at a fixed field_22789 - 150, while CustomF3Renderer right-aligns
     * each measured line, so the preview only approximates it. The fill and border sit 2 px
     * outside the 140 by 40 area.
     */
    private void renderTimePreview(class_332 context) {
        // Determine real position for rendering
        int displayX = previewX;
        if (previewX == -1) {
            // Position on the right: offset from the right edge of the screen
            displayX = this.field_22789 - 150;
        }
        
        int width = 140;
        int height = 40;
        
        // Background for editor preview (to see limits)
        context.method_25294(displayX - 2, previewY - 2, displayX + width + 2, previewY + height + 2, 0x88000000);
        drawBorder(context, displayX - 2, previewY - 2, width + 4, height + 4, 0xFFFFFFFF);
        
        // Sample time display with custom font
        if (ConfigManager.showMinecraftTime()) {
            String minecraftTime = "Day 1, 12:00";
            CustomFontRenderer.drawTextWithShadow(context, minecraftTime, displayX, previewY, ConfigManager.getMinecraftTimeColor());
        }
        
        if (ConfigManager.showRealTime()) {
            String realTime = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss"));
            // A fixed 12 px step, not multiplied by the text scale the way CustomF3Renderer spaces
            // its lines.
            int yOffset = ConfigManager.showMinecraftTime() ? 12 : 0;
            CustomFontRenderer.drawTextWithShadow(context, realTime, displayX, previewY + yOffset, ConfigManager.getRealTimeColor());
        }
        
        // "(Auto)" indicator if positioned on the right
        if (previewX == -1) {
            // Marks Auto placement, since the drawn X alone looks like a fixed position.
            context.method_27535(this.field_22793, class_2561.method_43470("(Auto)"), displayX + 100, previewY + 25, 0x888888);
        }
    }
    
    @Override
    public void method_25419() {
        // Both Save and Cancel end here; nothing happens when field_22787 is null.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }
}
