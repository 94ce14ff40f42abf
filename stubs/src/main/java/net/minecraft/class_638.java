// Stand-in for Minecraft's ClientWorld (class_638): the time, and the dimension and biome ids the stand-in game gives it.
package net.minecraft;

public class class_638 {
    public long time;
    public String dimension = "minecraft:overworld";
    public String biome = "minecraft:plains";

    /** The stand-in world has one biome everywhere. */
    public class_6880<class_1959> method_23753(class_2338 pos) {
        return new class_6880<>(new class_5321<>(class_2960.method_60654(biome)));
    }

    public long method_8532() {
        return time;
    }

    public class_5321<class_1937> method_27983() {
        return new class_5321<>(class_2960.method_60654(dimension));
    }
}
