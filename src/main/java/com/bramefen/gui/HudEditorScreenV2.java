package com.bramefen.gui;

import com.bramefen.config.ConfigManager;
import com.bramefen.gui.widget.HudPreviewWidget;
import com.bramefen.gui.widget.TimePreviewWidget;
import com.bramefen.util.CustomFontRenderer;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

/**
 * Pantalla del editor HUD V2 - Usa widgets personalizados
 */
@Environment(EnvType.CLIENT)
public class HudEditorScreenV2 extends class_437 {
    /**
     * Screen shown again when this one closes.
     */
    private final class_437 parent;
    
    // Widgets personalizados
    private HudPreviewWidget hudPreviewWidget;
    private TimePreviewWidget timePreviewWidget;
    
    // Posiciones de preview
    private int previewX;
    /**
     * Mirrors of the widget positions, used by the quick-position buttons. Save reads the widgets,
     * not these fields, except that a timePreviewX of -1 (Times: Auto, not dragged since) saves -1.
     */
    private int previewY;
    private int timePreviewX;
    private int timePreviewY;

    public HudEditorScreenV2(class_437 parent) {
        super(class_2561.method_43471("essentialf3.hud_editor.title"));
        this.parent = parent;
        
        // Inicializar con posiciones actuales
        this.previewX = ConfigManager.getHudPositionX();
        this.previewY = ConfigManager.getHudPositionY();
        this.timePreviewX = ConfigManager.getTimePositionX();
        this.timePreviewY = ConfigManager.getTimePositionY();
        
        // Si timePreviewX es -1, se posiciona automáticamente en la esquina superior derecha
        if (this.timePreviewX == -1) {
            // A stored x of -1 means automatic placement, 150 px left of the width from
            // client.method_22683().method_4486(). It falls back to 500 with no client.
            class_310 client = class_310.method_1551();
            if (client != null) {
                this.timePreviewX = client.method_22683().method_4486() - 150;
            } else {
                this.timePreviewX = 500; // Fallback
            }
        }
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        
        // Botones de posición rápida
        int buttonWidth = 120;
        int buttonHeight = 20;
        int centerX = this.field_22789 / 2;
        
        // Crear widgets personalizados
        this.hudPreviewWidget = new HudPreviewWidget(previewX, previewY, 140, 80);
        // The widget always gets a concrete x. Automatic mode maps to 150 px left of the screen's
        // right edge.
        this.timePreviewWidget = new TimePreviewWidget(timePreviewX != -1 ? timePreviewX : this.field_22789 - 150, timePreviewY, 140, 40);
        
        // Primera fila - botones de posición
        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("essentialf3.hud_editor.top_left"),
            button -> setPosition(10, 10)
        ).method_46434(10, this.field_22790 - 90, buttonWidth, buttonHeight).method_46431());
        
        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("essentialf3.hud_editor.top_right"),
            button -> setPosition(this.field_22789 - 150, 10)
        ).method_46434(140, this.field_22790 - 90, buttonWidth, buttonHeight).method_46431());
        
        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("essentialf3.hud_editor.bottom_left"),
            button -> setPosition(10, this.field_22790 - 100)
        ).method_46434(10, this.field_22790 - 65, buttonWidth, buttonHeight).method_46431());
        
        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("essentialf3.hud_editor.bottom_right"),
            button -> setPosition(this.field_22789 - 150, this.field_22790 - 100)
        ).method_46434(140, this.field_22790 - 65, buttonWidth, buttonHeight).method_46431());
        
        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("essentialf3.hud_editor.center"),
            button -> setPosition(centerX - 70, this.field_22790 / 2 - 50)
        ).method_46434(270, this.field_22790 - 90, buttonWidth, buttonHeight).method_46431());
        
        // Botón para establecer posición del reloj automáticamente
        this.method_37063(class_4185.method_46430(
            class_2561.method_43470("Times: Auto"),
            button -> setTimePosition(-1, 10)
        ).method_46434(400, this.field_22790 - 90, buttonWidth, buttonHeight).method_46431());
        
        // Botones de acción
        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("essentialf3.hud_editor.save"),
            button -> {
                // Guardar posición del HUD
                ConfigManager.setHudPositionX(hudPreviewWidget.getPreviewX());
                // Positions come from the widgets, so moves made by dragging are what get saved.
                ConfigManager.setHudPositionY(hudPreviewWidget.getPreviewY());
                
                // Guardar posición del reloj dedicado
                ConfigManager.setTimePositionX(timePreviewX == -1 ? -1 : timePreviewWidget.getPreviewX());
                ConfigManager.setTimePositionY(timePreviewWidget.getPreviewY());
                this.method_25419();
            }
        ).method_46434(centerX - 110, this.field_22790 - 40, 100, 20).method_46431());
        
        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("essentialf3.hud_editor.cancel"),
            button -> this.method_25419()
        ).method_46434(centerX + 10, this.field_22790 - 40, 100, 20).method_46431());
    }

    private void setPosition(int x, int y) {
        // Limitar la posición dentro de la pantalla
        this.previewX = Math.max(0, Math.min(this.field_22789 - 140, x));
        // Clamps the 140x80 box to the screen. If the screen is too small, x or y becomes 0. The
        // widget is then moved to the clamped values.
        this.previewY = Math.max(0, Math.min(this.field_22790 - 80, y));
        hudPreviewWidget.setPosition(previewX, previewY);
    }
    
    private void setTimePosition(int x, int y) {
        if (x == -1) {
            // Posicionamiento automático en la esquina superior derecha
            this.timePreviewX = -1;
            this.timePreviewY = Math.max(0, Math.min(this.field_22790 - 40, y));
            // The field keeps the -1 marker while the widget is placed at the computed top-right
            // x.
            timePreviewWidget.setPosition(this.field_22789 - 150, timePreviewY);
        } else {
            // Posicionamiento manual
            this.timePreviewX = Math.max(0, Math.min(this.field_22789 - 140, x));
            this.timePreviewY = Math.max(0, Math.min(this.field_22790 - 40, y));
            timePreviewWidget.setPosition(timePreviewX, timePreviewY);
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Fondo semi-transparente
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x80000000);
        
        // Renderizar widgets PRIMERO
        hudPreviewWidget.render(context, mouseX, mouseY, delta);
        // The widgets are drawn before super so the buttons and labels paint over them.
        timePreviewWidget.render(context, mouseX, mouseY, delta);
        
        // Luego renderizar elementos de UI por encima
        super.method_25394(context, mouseX, mouseY, delta);
        
        // Título y instrucciones
        context.method_27534(this.field_22793, 
            class_2561.method_43471("essentialf3.hud_editor.instructions"), 
            this.field_22789 / 2, 20, 0xFFFFFFFF);
        
        // Mostrar coordenadas actuales del HUD principal
        String coords = String.format("Position: %d, %d", 
            hudPreviewWidget.getPreviewX(), hudPreviewWidget.getPreviewY());
        CustomFontRenderer.drawTextWithShadow(
            context, coords, 10, this.field_22790 - 120, 0xFFFFFFFF);
        
        // Mostrar coordenadas del reloj dedicado
        String timeCoords = String.format("Time Position: %d, %d", 
            timePreviewWidget.getPreviewX(), timePreviewWidget.getPreviewY());
        CustomFontRenderer.drawTextWithShadow(
            context, timeCoords, 10, this.field_22790 - 100, 0xFFFFFFFF);
    }

    @Override
    public void method_25419() {
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Maneja los clics del mouse para los widgets personalizados.
     * @param mouseX Posición X del mouse
     * @param mouseY Posición Y del mouse
     */
    public void handleMouseClick(double mouseX, double mouseY) {
        // Both widgets get every click, and each one decides whether the click hits it.
        hudPreviewWidget.mouseClicked(mouseX, mouseY, 0); // 0 = click izquierdo
        timePreviewWidget.mouseClicked(mouseX, mouseY, 0);
    }

    /**
     * Maneja el arrastre del mouse para los widgets personalizados.
     * @param mouseX Posición X del mouse
     * @param mouseY Posición Y del mouse
     */
    public void handleMouseDrag(double mouseX, double mouseY) {
        // The delta is measured from the previous call to this method. Both widgets must receive
        // it before lastMouseX/Y are updated below.
        hudPreviewWidget.mouseDragged(mouseX, mouseY, 0, mouseX - lastMouseX, mouseY - lastMouseY);
        if (timePreviewWidget.mouseDragged(mouseX, mouseY, 0, mouseX - lastMouseX, mouseY - lastMouseY)) {
            timePreviewX = timePreviewWidget.getPreviewX(); // a dragged clock leaves automatic placement
        }
        
        // Actualizar posición del mouse para el siguiente cálculo
        lastMouseX = mouseX;
        lastMouseY = mouseY;
    }

    /**
     * Maneja la liberación del mouse para los widgets personalizados.
     * @param mouseX Posición X del mouse
     * @param mouseY Posición Y del mouse
     */
    public void handleMouseRelease(double mouseX, double mouseY) {
        // Both widgets are released on every release event.
        hudPreviewWidget.mouseReleased(mouseX, mouseY, 0);
        timePreviewWidget.mouseReleased(mouseX, mouseY, 0);
    }

    // Variables para rastrear el movimiento del mouse
    private double lastMouseX = 0;
    private double lastMouseY = 0;
}
