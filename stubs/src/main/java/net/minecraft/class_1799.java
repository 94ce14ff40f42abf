// Stand-in for Minecraft's ItemStack (class_1799).
package net.minecraft;

public class class_1799 {
    public final class_1802 item;

    public class_1799(class_1802 item) {
        this.item = item;
    }
}
