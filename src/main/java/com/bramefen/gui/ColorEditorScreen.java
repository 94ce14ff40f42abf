package com.bramefen.gui;

import com.bramefen.config.ColorConfig;
import com.bramefen.config.ConfigManager;
import com.bramefen.util.CustomFontRenderer;

import java.awt.Color;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.function.ToIntFunction;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Editor for the seven HUD colours. A button selects a colour; a left click in the colour area sets it
 * and, until the button is released, it follows the pointer. MouseMixin hands this screen the clicks,
 * moves and releases in scaled GUI coordinates.
 */
@Environment(EnvType.CLIENT)
public class ColorEditorScreen extends class_437 {
    private static final String[] NAMES = {
        "coordinates", "biome", "direction", "fps", "ram", "minecraft_time", "real_time"
    };
    private static final List<IntConsumer> SETTERS = List.of(
        ConfigManager::setCoordinatesColor, ConfigManager::setBiomeColor, ConfigManager::setDirectionColor,
        ConfigManager::setFpsColor, ConfigManager::setRamColor, ConfigManager::setMinecraftTimeColor,
        ConfigManager::setRealTimeColor);
    private static final List<ToIntFunction<ColorConfig>> GETTERS = List.of(
        c -> c.coordinatesColor, c -> c.biomeColor, c -> c.directionColor, c -> c.fpsColor,
        c -> c.ramColor, c -> c.minecraftTimeColor, c -> c.realTimeColor);

    // Colour area: hue across, white at the top, the full colour in the middle, black at the bottom
    private static final int AREA_X = 150;
    private static final int AREA_Y = 30;
    private static final int AREA_WIDTH = 160;
    private static final int AREA_HEIGHT = 100;
    private static final int CELL = 10;

    private final class_437 parent;
    private int selected = 0;
    private boolean picking = false;

    public ColorEditorScreen(class_437 parent) {
        super(class_2561.method_43471("essentialf3.color_editor.title"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        int centerX = this.field_22789 / 2;

        // One button per colour
        for (int i = 0; i < NAMES.length; i++) {
            final int index = i;
            this.method_37063(class_4185.method_46430(
                class_2561.method_43471("essentialf3.color_editor." + NAMES[i]),
                button -> selected = index)
                .method_46434(10, AREA_Y + i * 22, 120, 20)
                .method_46431());
        }

        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("essentialf3.color_editor.reset"),
            button -> ConfigManager.resetColorsToDefaults())
            .method_46434(centerX - 110, this.field_22790 - 40, 100, 20)
            .method_46431());

        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("essentialf3.config.back"),
            button -> this.method_25419())
            .method_46434(centerX + 10, this.field_22790 - 40, 100, 20)
            .method_46431());
    }

    /**
     * Hue from left to right; saturation rises over the top half and brightness falls over the bottom
     * half, so the top row is white, the middle row the full colour and the bottom row black.
     */
    private static int colorAt(double mouseX, double mouseY) {
        float hue = (float) ((mouseX - AREA_X) / AREA_WIDTH);
        double shade = (mouseY - AREA_Y) / AREA_HEIGHT;
        return Color.HSBtoRGB(hue, (float) Math.min(1.0, shade * 2), (float) Math.min(1.0, (1.0 - shade) * 2)) | 0xFF000000;
    }

    private void pick(double mouseX, double mouseY) {
        double x = Math.max(AREA_X, Math.min(AREA_X + AREA_WIDTH, mouseX));
        double y = Math.max(AREA_Y, Math.min(AREA_Y + AREA_HEIGHT, mouseY));
        SETTERS.get(selected).accept(colorAt(x, y));
    }

    public void handleMouseClick(double mouseX, double mouseY) {
        if (mouseX >= AREA_X && mouseX <= AREA_X + AREA_WIDTH && mouseY >= AREA_Y && mouseY <= AREA_Y + AREA_HEIGHT) {
            picking = true;
            pick(mouseX, mouseY);
        }
    }

    public void handleMouseDrag(double mouseX, double mouseY) {
        if (picking) {
            pick(mouseX, mouseY);
        }
    }

    public void handleMouseRelease(double mouseX, double mouseY) {
        picking = false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        super.method_25394(context, mouseX, mouseY, delta);

        String titleText = this.field_22785.getString();
        CustomFontRenderer.drawTextWithShadow(context, titleText, this.field_22789 / 2 - CustomFontRenderer.getTextWidth(titleText) / 2, 10, 0xFFFFFFFF);

        // A swatch of each stored colour, shown even while coloured information is off
        ColorConfig colors = ConfigManager.getColors();
        for (int i = 0; i < NAMES.length; i++) {
            int y = AREA_Y + i * 22;
            context.method_25294(112, y + 4, 124, y + 16, GETTERS.get(i).applyAsInt(colors));
        }

        for (int x = AREA_X; x < AREA_X + AREA_WIDTH; x += CELL) {
            for (int y = AREA_Y; y < AREA_Y + AREA_HEIGHT; y += CELL) {
                context.method_25294(x, y, x + CELL, y + CELL, colorAt(x + CELL / 2.0, y + CELL / 2.0));
            }
        }

        String selectedText = class_2561.method_43471("essentialf3.color_editor." + NAMES[selected]).getString()
            + ": " + String.format("#%08X", GETTERS.get(selected).applyAsInt(colors));
        CustomFontRenderer.drawTextWithShadow(context, selectedText, AREA_X, AREA_Y + AREA_HEIGHT + 8, 0xFFFFFFFF);
    }

    @Override
    public void method_25419() {
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }
}
