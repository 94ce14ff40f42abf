// Stand-in for Minecraft's ClickableWidget (class_339): position, size, message and tooltip; the tooltip is drawn while hovered.
package net.minecraft;

public abstract class class_339 {
    /**
     * Position is fixed at construction; the real widget can be moved with setX and setY.
     */
    private final int x;
    private final int y;
    protected final int field_22758;
    protected final int field_22759;
    private class_2561 message;
    private class_7919 tooltip;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.field_22758 = width;
        this.field_22759 = height;
        this.message = message;
    }

    /**
     * No visible flag is checked, unlike the real widget, so every widget is drawn.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_48579(context, mouseX, mouseY, delta);
        if (tooltip != null && mouseX >= x && mouseX < x + field_22758 && mouseY >= y && mouseY < y + field_22759) {
            context.method_51439(class_310.method_1551().field_1772, tooltip.text(), mouseX + 12, mouseY - 12, 0xFFFFFFFF, true);
        }
    }

    protected abstract void method_48579(class_332 context, int mouseX, int mouseY, float delta);

    /** Draws the widget's box and its message centred in it. */
    protected void drawBox(class_332 context, int color) {
        context.method_25294(x, y, x + field_22758, y + field_22759, color);
        context.method_27534(class_310.method_1551().field_1772, message, x + field_22758 / 2, y + (field_22759 - 8) / 2, 0xFFFFFFFF);
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public void method_47400(class_7919 tooltip) {
        this.tooltip = tooltip;
    }
}
