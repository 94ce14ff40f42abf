// Stand-in for Minecraft's Window (class_1041): the GLFW window's size and its size scaled by the GUI scale.
package net.minecraft;

public class class_1041 {
    public final long handle;
    private final int width;
    private final int height;
    private final int scale;

    public class_1041(long handle, int width, int height, int scale) {
        this.handle = handle;
        this.width = width;
        this.height = height;
        this.scale = scale;
    }

    public int method_4480() {
        return width;
    }

    public int method_4507() {
        return height;
    }

    public int method_4486() {
        return (int) Math.ceil(width / (double) scale);
    }

    public int method_4502() {
        return (int) Math.ceil(height / (double) scale);
    }
}
