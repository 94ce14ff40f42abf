// Stand-in for Minecraft's ParticleManager (class_702): counts the particles added; the stand-in game prints them after each tick.
package net.minecraft;

public class class_702 {
    private int count;
    private String first;

    public void method_3056(class_2398 type, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        if (count++ == 0) {
            first = x + " " + y + " " + z;
        }
    }

    public void flush() {
        if (count > 0) {
            System.out.println("particles: " + count + " spawned, first at " + first);
        }
        count = 0;
    }
}
