package com.bramefen.gui.widget;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;

/**
 * A box that the left mouse button drags. The position is kept as doubles so that small cursor moves,
 * which are fractions of a scaled pixel, still add up.
 */
@Environment(EnvType.CLIENT)
public class DraggableWidget {
    private double x;
    private double y;
    private final int width;
    private final int height;
    protected final class_2561 message;
    private boolean dragging = false;

    public DraggableWidget(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /**
     * The base widget draws nothing; subclasses draw their preview.
     */
    public void render(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public int getX() {
        return (int) x;
    }

    public int getY() {
        return (int) y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public boolean isDragging() {
        return dragging;
    }

    /**
     * A left click inside the box, edges included, starts a drag.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button == 0 && mouseX >= x && mouseX <= x + width && mouseY >= y && mouseY <= y + height) {
            dragging = true;
        }
        return dragging;
    }

    public boolean mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (dragging) {
            x += deltaX;
            y += deltaY;
        }
        return dragging;
    }

    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        boolean wasDragging = dragging;
        dragging = false;
        return wasDragging;
    }
}
