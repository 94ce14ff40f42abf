// Stand-in for Minecraft's Mouse (class_312): GLFW button and cursor callbacks, with mixin injections at their head.
package net.minecraft;

import net.minecraft.client.main.Main;

public class class_312 {
    private final class_310 field_1779;
    private double x;
    private double y;

    public class_312(class_310 client) {
        this.field_1779 = client;
    }

    public void method_1601(long window, class_11910 input, int action) {
        Main.head(this, "method_1601", "(JLnet/minecraft/class_11910;I)V", window, input, action);
    }

    public void method_1600(long window, double x, double y) {
        Main.head(this, "method_1600", "(JDD)V", window, x, y);
        this.x = x;
        this.y = y;
    }

    public double method_1603() {
        return x;
    }

    public double method_1604() {
        return y;
    }
}
