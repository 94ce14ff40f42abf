/*
 * Defines two client key bindings, F3 and F4, registered through KeyBindingHelper, and polls them
 * once per client tick. register() must run before handleKeyPress(), because both static fields
 * stay null until then.
 */
package com.bramefen.client;

import com.bramefen.gui.ConfigScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class KeyBindings {
    public static class_304 toggleF3Key;
    public static class_304 openConfigKey;

    public static void register() {
        toggleF3Key = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.essentialf3.toggle_f3",
            GLFW.GLFW_KEY_F3,
            class_304.class_11900.field_62556
        ));

        openConfigKey = KeyBindingHelper.registerKeyBinding(new class_304(
            "key.essentialf3.open_config",
            GLFW.GLFW_KEY_F4,
            class_304.class_11900.field_62556
        ));
    }

    public static void handleKeyPress() {
        class_310 client = class_310.method_1551();

        // Checked independently of the config key, so both keys can act in the same tick.
        if (toggleF3Key.method_1436()) {
            F3State.toggle();
        }

        // The config screen opens only when field_1755 is null; otherwise pressing F4 has no
        // effect.
        if (openConfigKey.method_1436() && client.field_1755 == null) {
            client.method_1507(new ConfigScreen(null));
        }
    }
}
