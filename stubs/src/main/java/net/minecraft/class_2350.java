// Stand-in for Minecraft's Direction (class_2350): the horizontal facings, in the game's quarter-turn order from south.
package net.minecraft;

public enum class_2350 {
    SOUTH, WEST, NORTH, EAST;

    public static class_2350 method_10150(double yaw) {
        return values()[Math.floorMod((int) Math.floor(yaw / 90.0 + 0.5), 4)];
    }
}
