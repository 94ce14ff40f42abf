// Stand-in for Minecraft's MouseInput (class_11910): the button and modifier bits of a mouse event.
package net.minecraft;

public record class_11910(int button, int modifiers) {
}
