/*
 * Makes a draggable box for the clock preview. Rendering hands the widget's current integer
 * position, and whether a drag is under way, to HudEditorScreen.renderTimePreview, and the two
 * preview getters report that same position.
 */
package com.bramefen.gui.widget;

import com.bramefen.gui.HudEditorScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;

/**
 * The clock preview of HudEditorScreenV2: the Minecraft time and the real time, drawn by HudEditorScreen's
 * time preview.
 */
@Environment(EnvType.CLIENT)
public class TimePreviewWidget extends DraggableWidget {

    public TimePreviewWidget(int x, int y, int width, int height) {
        super(x, y, width, height, class_2561.method_43470("Time Preview"));
    }

    @Override
    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        super.render(context, mouseX, mouseY, delta);
        // getX and getY truncate the double position, so the preview is drawn on whole pixels
        // while fractional drag steps still add up underneath.
        HudEditorScreen.renderTimePreview(context, getX(), getY(), isDragging());
    }

    public int getPreviewX() {
        return getX();
    }

    public int getPreviewY() {
        return getY();
    }
}
