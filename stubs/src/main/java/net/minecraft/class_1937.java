// Stand-in for Minecraft's World (class_1937): only a type for dimension keys.
package net.minecraft;

public class class_1937 {
}
