// Stand-in for Minecraft's ParticleTypes (class_2398); its constants are the particle types themselves.
package net.minecraft;

public class class_2398 {
    public static final class_2398 field_11207 = new class_2398();
}
