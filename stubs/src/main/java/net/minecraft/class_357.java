// Stand-in for Minecraft's SliderWidget (class_357): a value from 0 to 1, applied and shown when it is set.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    /** Sets the value, clamped to 0..1, as dragging the slider does. */
    public void method_25347(double value) {
        double old = field_22753;
        field_22753 = class_3532.method_15350(value, 0.0, 1.0);
        if (old != field_22753) {
            method_25344();
        }
        method_25346();
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        drawBox(context, 0xFF303030);
        int handle = method_46426() + (int) (field_22753 * (field_22758 - 8));
        context.method_25294(handle, method_46427(), handle + 8, method_46427() + field_22759, 0xFFA0A0A0);
    }
}
