package com.bramefen.gui.widget;

import com.bramefen.util.CustomFontRenderer;

import java.time.LocalTime;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * The clock preview of HudEditorScreenV2: the Minecraft time and the real time, drawn as the time
 * preview of HudEditorScreen draws them.
 */
@Environment(EnvType.CLIENT)
public class TimePreviewWidget extends DraggableWidget {

    public TimePreviewWidget(int x, int y, int width, int height) {
        super(x, y, width, height, class_2561.method_43470("Time Preview"));
    }

    @Override
    public void render(class_332 context, int mouseX, int mouseY, float delta) {
        super.render(context, mouseX, mouseY, delta);

        // Nothing is drawn outside a world, as in HudEditorScreen.
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null) {
            return;
        }

        context.method_25294(getX() - 2, getY() - 2, getX() + 120, getY() + 25, 0x80000000);
        context.method_25294(getX(), getY(), getX() + 118, getY() + 23, 0x40FFFFFF);

        long worldTime = client.field_1687.method_8532();
        int hours = (int) ((worldTime / 1000L + 6) % 24);
        int minutes = (int) (worldTime % 1000L * 60 / 1000L);
        LocalTime realTime = LocalTime.now();

        CustomFontRenderer.drawTextWithShadow(
            context, String.format("MC Time: %02d:%02d", hours, minutes), getX() + 2, getY() + 2, 0xFFFFFFFF);
        CustomFontRenderer.drawTextWithShadow(
            context, String.format("Real Time: %02d:%02d", realTime.getHour(), realTime.getMinute()), getX() + 2, getY() + 12, 0xFFFFFFFF);

        if (isDragging()) {
            context.method_25294(getX() - 1, getY() - 1, getX() + 119, getY(), 0xFFFF0000);
            context.method_25294(getX() - 1, getY() + 23, getX() + 119, getY() + 24, 0xFFFF0000);
            context.method_25294(getX() - 1, getY() - 1, getX(), getY() + 24, 0xFFFF0000);
            context.method_25294(getX() + 118, getY() - 1, getX() + 119, getY() + 24, 0xFFFF0000);
        }
    }

    public int getPreviewX() {
        return getX();
    }

    public int getPreviewY() {
        return getY();
    }
}
