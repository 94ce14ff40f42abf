/*
 * Watches the left mouse button and cursor movement at the start of two class_312 methods. It
 * forwards press, release and drag events, in scaled GUI coordinates, to whichever of
 * ColorEditorScreen, HudEditorScreen or TimeEditorScreen is the current field_1755 of field_1779.
 * Press and release are found as edges by comparing the live GLFW button state with
 * leftButtonPressed, which is updated at the end of every onMouseButton call. Drag events are sent
 * on each cursor move while one of those screens is open, whether or not the button is held.
 */
package com.bramefen.mixin.client;

import com.bramefen.gui.ColorEditorScreen;
import com.bramefen.gui.HudEditorScreen;
import com.bramefen.gui.TimeEditorScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_11910;
import net.minecraft.class_310;
import net.minecraft.class_312;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_312.class)
public class MouseMixin {
    
    @Shadow @Final private class_310 field_1779;
    
    /**
     * This is static, so the last-seen state is shared by every instance; it starts false, so a
     * button already held at the first event counts as a press.
     */
    private static boolean leftButtonPressed = false;
    
    @Inject(method = "method_1601(JLnet/minecraft/class_11910;I)V", at = @At("HEAD"))
    private void onMouseButton(long window, class_11910 input, int mods, CallbackInfo ci) {
        // Polls the window directly and ignores input and mods, so an event from any button
        // re-samples the left button; a right click while left is held changes nothing and
        // produces no edge.
        boolean isPressed = GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
        
        // Convert window pixel coordinates to scaled GUI coordinates
        double mouseX = field_1779.field_1729.method_1603() * field_1779.method_22683().method_4486() / field_1779.method_22683().method_4480();
        // Uses the same ratio scaling as X; for example, if method_4502 gives 270 and method_4507
        // gives 1080, pixel y 540 becomes 540 * 270 / 1080 = 135.
        double mouseY = field_1779.field_1729.method_1604() * field_1779.method_22683().method_4502() / field_1779.method_22683().method_4507();
        
        // Rising edge: only the first event after the left button goes down reaches
        // handleMouseClick, and the else-if chain sends it to at most one screen.
        if (isPressed && !leftButtonPressed) {
            if (field_1779.field_1755 instanceof ColorEditorScreen colorEditor) {
                colorEditor.handleMouseClick(mouseX, mouseY);
            } else if (field_1779.field_1755 instanceof HudEditorScreen hudEditor) {
                hudEditor.handleMouseClick(mouseX, mouseY);
            } else if (field_1779.field_1755 instanceof TimeEditorScreen timeEditor) {
                timeEditor.handleMouseClick(mouseX, mouseY);
            }
        } else if (!isPressed && leftButtonPressed) {
            if (field_1779.field_1755 instanceof ColorEditorScreen colorEditor) {
                colorEditor.handleMouseRelease(mouseX, mouseY);
            } else if (field_1779.field_1755 instanceof HudEditorScreen hudEditor) {
                hudEditor.handleMouseRelease(mouseX, mouseY);
            } else if (field_1779.field_1755 instanceof TimeEditorScreen timeEditor) {
                timeEditor.handleMouseRelease(mouseX, mouseY);
            }
        }
        
        // Stored after dispatch, so the next call compares against this event's state.
        leftButtonPressed = isPressed;
    }
    
    @Inject(method = "method_1600(JDD)V", at = @At("HEAD"))
    private void onCursorPos(long window, double x, double y, CallbackInfo ci) {
        // Scales the x and y passed to method_1600 with the same ratios as onMouseButton. Calls
        // come with no button check, so any held-button test is left to the screen's
        // handleMouseDrag.
        if (field_1779.field_1755 instanceof ColorEditorScreen colorEditor) {
            double mouseX = x * field_1779.method_22683().method_4486() / field_1779.method_22683().method_4480();
            double mouseY = y * field_1779.method_22683().method_4502() / field_1779.method_22683().method_4507();
            colorEditor.handleMouseDrag(mouseX, mouseY);
        } else if (field_1779.field_1755 instanceof HudEditorScreen hudEditor) {
            double mouseX = x * field_1779.method_22683().method_4486() / field_1779.method_22683().method_4480();
            double mouseY = y * field_1779.method_22683().method_4502() / field_1779.method_22683().method_4507();
            hudEditor.handleMouseDrag(mouseX, mouseY);
        } else if (field_1779.field_1755 instanceof TimeEditorScreen timeEditor) {
            double mouseX = x * field_1779.method_22683().method_4486() / field_1779.method_22683().method_4480();
            double mouseY = y * field_1779.method_22683().method_4502() / field_1779.method_22683().method_4507();
            timeEditor.handleMouseDrag(mouseX, mouseY);
        }
    }
}
