// Stand-in for Minecraft's ClientPlayerEntity (class_746): position, yaw, chat messages and what teleport checks see.
package net.minecraft;

public class class_746 {
    public double x;
    public double y;
    public double z;
    public float yaw;
    public boolean creative;
    public boolean spectator;
    public int permissionLevel;

    public class_746(double x, double y, double z, float yaw) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float method_36454() {
        return yaw;
    }

    public class_2350 method_5735() {
        return class_2350.method_10150(yaw);
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    /**
     * The overlay flag is ignored: action-bar and chat messages print alike.
     */
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("message: " + message.getString());
    }

    public boolean method_68878() {
        return creative;
    }

    public boolean method_7325() {
        return spectator;
    }

    public boolean method_64475(int level) {
        return permissionLevel >= level;
    }
}
