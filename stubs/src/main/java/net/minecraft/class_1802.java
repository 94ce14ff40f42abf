// Stand-in for Minecraft's Items (class_1802); its constants are the items themselves, by id.
package net.minecraft;

public class class_1802 {
    public static final class_1802 field_8270 = new class_1802("minecraft:grass_block");
    public static final class_1802 field_8328 = new class_1802("minecraft:netherrack");
    public static final class_1802 field_20399 = new class_1802("minecraft:end_stone");

    public final String id;

    private class_1802(String id) {
        this.id = id;
    }
}
