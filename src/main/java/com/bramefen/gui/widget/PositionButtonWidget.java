/*
 * A class_4185 button that adds an icon and a tooltip for the dimension string it is given.
 */
package com.bramefen.gui.widget;

import com.bramefen.util.DimensionIconRenderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_7919;

@Environment(EnvType.CLIENT)
public class PositionButtonWidget extends class_4185 {
    private final String dimension;
    
    public PositionButtonWidget(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress, String dimension) {
        super(x, y, width, height, message, onPress, field_40754);
        this.dimension = dimension;
        // The tooltip text comes from DimensionIconRenderer.getDimensionTooltip and is attached
        // once, at construction.
        this.method_47400(class_7919.method_47407(class_2561.method_43470(DimensionIconRenderer.getDimensionTooltip(dimension))));
    }
    
    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float deltaTicks) {
        // Base drawing runs first, so the 16 px icon, inset 2 px from the top-left, lands on top;
        // a null dimension gets no icon.
        super.method_48579(context, mouseX, mouseY, deltaTicks);
        
        // Dessiner l'icône 2D de la dimension
        if (dimension != null) {
            DimensionIconRenderer.renderDimensionIcon(context, dimension, this.method_46426() + 2, this.method_46427() + 2, 16);
        }
    }
}
