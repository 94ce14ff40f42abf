package com.bramefen.gui;

import com.bramefen.config.ConfigManager;
import com.bramefen.lang.LanguageManager;
import com.bramefen.util.CustomFontRenderer;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_746;

/**
 * Pantalla del editor HUD original.
 * Dibuja las vistas previas directamente, sin widgets.
 */
@Environment(EnvType.CLIENT)
public class HudEditorScreen extends class_437 {
    /**
     * Screen shown again when this one closes, through either Save or Cancel.
     */
    private final class_437 parent;
    
    // Variables para drag and drop del HUD principal
    private boolean isDragging = false;
    /**
     * Offset from the grabbed box's top-left corner to the cursor. It is shared by the HUD drag
     * and the clock drag, so the box does not jump to the cursor when a drag starts.
     */
    private int dragOffsetX = 0;
    private int dragOffsetY = 0;
    
    // Variables para drag and drop del reloj dedicado
    private boolean isDraggingTime = false;
    
    // Posiciones de preview
    private int previewX;
    /**
     * Working copies of the positions. Config is only written when Save is pressed, so Cancel
     * leaves the stored values untouched.
     */
    private int previewY;
    private int timePreviewX;
    private int timePreviewY;

    public HudEditorScreen(class_437 parent) {
        super(class_2561.method_43471("essentialf3.hud_editor.title"));
        this.parent = parent;
        
        // Inicializar con posiciones actuales
        this.previewX = ConfigManager.getHudPositionX();
        this.previewY = ConfigManager.getHudPositionY();
        this.timePreviewX = ConfigManager.getTimePositionX();
        this.timePreviewY = ConfigManager.getTimePositionY();
        
        // Si timePreviewX es -1, se posiciona automáticamente en la esquina superior derecha
        if (this.timePreviewX == -1) {
            // A stored x of -1 means automatic placement. The preview starts 150 px left of the
            // width from client.method_22683().method_4486(). With no client it falls back to 500.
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
        
        // Primera fila - botones de posición
        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("essentialf3.hud_editor.top_left"),
            button -> setPosition(10, 10)
        ).method_46434(10, this.field_22790 - 90, buttonWidth, buttonHeight).method_46431());
        
        // Quick-position targets pass through setPosition, so they are clamped to the current
        // screen size. Top right with width 427 gives x 277.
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
            button -> setTimePosition(-1, 10)  // -1 indica auto-posicionamiento
        ).method_46434(400, this.field_22790 - 90, buttonWidth, buttonHeight).method_46431());
        
        // Botones de acción
        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("essentialf3.hud_editor.save"),
            button -> {
                // Guardar posición del HUD
                ConfigManager.setHudPositionX(this.previewX);
                ConfigManager.setHudPositionY(this.previewY);
                
                // Guardar posición del reloj dedicado
                ConfigManager.setTimePositionX(this.timePreviewX);
                ConfigManager.setTimePositionY(this.timePreviewY);
                this.method_25419();
            }
        ).method_46434(centerX - 110, this.field_22790 - 40, 100, 20).method_46431());
        
        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("essentialf3.hud_editor.cancel"),
            button -> this.method_25419()
        ).method_46434(centerX + 10, this.field_22790 - 40, 100, 20).method_46431());
    }

    /**
     * Clamps so the 140x80 HUD box stays on screen. For example, width 427 and x 400 give min(287,
     * 400) = 287. If the screen is narrower than the box, max wins and x becomes 0.
     */
    private void setPosition(int x, int y) {
        // Limitar la posición dentro de la pantalla
        this.previewX = Math.max(0, Math.min(this.field_22789 - 140, x));
        this.previewY = Math.max(0, Math.min(this.field_22790 - 80, y));
    }
    
    /**
     * An x of -1 keeps the automatic marker and clamps only y. Any other x is clamped so the
     * 140x40 clock box stays on screen.
     */
    private void setTimePosition(int x, int y) {
        if (x == -1) {
            // Posicionamiento automático en la esquina superior derecha
            this.timePreviewX = -1; // Marca para auto-posicionamiento
            this.timePreviewY = Math.max(0, Math.min(this.field_22790 - 40, y));
        } else {
            // Posicionamiento manual
            this.timePreviewX = Math.max(0, Math.min(this.field_22789 - 140, x));
            this.timePreviewY = Math.max(0, Math.min(this.field_22790 - 40, y));
        }
    }
    
    /**
     * Draws a one-pixel outline inside the given rectangle. All four edges lie within x..x+width-1
     * and y..y+height-1.
     */
    private static void drawBorder(class_332 context, int x, int y, int width, int height, int color) {
        // Borde superior
        context.method_25294(x, y, x + width, y + 1, color);
        // Borde inferior
        context.method_25294(x, y + height - 1, x + width, y + height, color);
        // Borde izquierdo
        context.method_25294(x, y, x + 1, y + height, color);
        // Borde derecho
        context.method_25294(x + width - 1, y, x + width, y + height, color);
    }

    /**
     * Maneja el evento de clic del mouse
     */
    public void handleMouseClick(double mouseX, double mouseY) {
        // Verificar si se hizo clic en el preview del HUD principal
        if (mouseX >= previewX && mouseX <= previewX + 200 &&
            mouseY >= previewY && mouseY <= previewY + 100) {
            
            // The hit test includes both edges, so a click on the right or bottom pixel line still
            // starts a drag.
            this.isDragging = true;
            this.dragOffsetX = (int)(mouseX - previewX);
            this.dragOffsetY = (int)(mouseY - previewY);
        }
        
        // Verificar si se hizo clic en el reloj dedicado
        // Usar la posición actual del reloj (auto o manual)
        int displayTimeX = (timePreviewX == -1) ? (this.field_22789 - 150) : timePreviewX;
        // The clock can only be grabbed while it has a concrete x. In automatic mode clicks on it
        // are ignored.
        if (timePreviewX != -1) { // Solo permitir drag si no es auto-posicionamiento
            if (mouseX >= displayTimeX && mouseX <= displayTimeX + 140 &&
                mouseY >= timePreviewY && mouseY <= timePreviewY + 40) {
                
                this.isDraggingTime = true;
                // This test runs after the HUD test and writes the same offset fields. If one
                // click hits both boxes, both flags end up set and the clock's offsets are the
                // ones kept.
                this.dragOffsetX = (int)(mouseX - displayTimeX);
                this.dragOffsetY = (int)(mouseY - timePreviewY);
            }
        }
    }
    
    /**
     * Maneja el evento de arrastre del mouse
     */
    public void handleMouseDrag(double mouseX, double mouseY) {
        if (this.isDragging) {
            // The new top-left is the cursor minus the grab offset. setPosition then clamps it to
            // the screen.
            int newX = (int)(mouseX - this.dragOffsetX);
            int newY = (int)(mouseY - this.dragOffsetY);
            setPosition(newX, newY);
        }
        
        if (this.isDraggingTime) {
            int newX = (int)(mouseX - this.dragOffsetX);
            int newY = (int)(mouseY - this.dragOffsetY);
            setTimePosition(newX, newY);
        }
    }
    
    /**
     * Maneja el evento de soltar el mouse
     */
    public void handleMouseRelease(double mouseX, double mouseY) {
        // Both flags are cleared on any release, wherever the cursor is.
        if (this.isDragging) {
            this.isDragging = false;
        }
        if (this.isDraggingTime) {
            this.isDraggingTime = false;
        }
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Fondo semi-transparente
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0x80000000);
        
        // The full-screen fill is drawn before super so the buttons paint over it. The labels
        // below come after super so they paint over the buttons. 0x80000000 is ARGB black with
        // alpha 0x80.
        super.method_25394(context, mouseX, mouseY, delta);
        
        // Título y instrucciones
        context.method_27534(this.field_22793, 
            class_2561.method_43471("essentialf3.hud_editor.instructions"), 
            this.field_22789 / 2, 20, 0xFFFFFFFF);
        
        // Renderizar preview del HUD principal
        renderHudPreview(context);
        
        // Renderizar preview del reloj dedicado
        renderTimePreview(context, (timePreviewX == -1) ? (this.field_22789 - 150) : timePreviewX, timePreviewY, isDraggingTime);
        
        // Mostrar coordenadas actuales del HUD principal
        String coords = String.format("Position: %d, %d", previewX, previewY);
        CustomFontRenderer.drawTextWithShadow(
            context, coords, 10, this.field_22790 - 120, 0xFFFFFFFF);
        
        // Mostrar coordenadas del reloj dedicado
        String timeCoords = String.format("Time Position: %d, %d", timePreviewX, timePreviewY);
        CustomFontRenderer.drawTextWithShadow(
            context, timeCoords, 10, this.field_22790 - 100, 0xFFFFFFFF);
    }

    private void renderHudPreview(class_332 context) {
        // Verificar si estamos en un mundo
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) {
            return; // No renderizar preview fuera del mundo
        }
        
        // Fondo del preview
        context.method_25294(previewX - 2, previewY - 2, 
                    previewX + 200, previewY + 100, 0x80000000);
        // The outer fill extends 2 px beyond the preview origin on every side and frames the
        // lighter inner fill.
        context.method_25294(previewX, previewY, 
                    previewX + 198, previewY + 98, 0x40FFFFFF);
        
        // Renderizar información F3 simulada
        if (this.field_22787 != null && this.field_22787.field_1724 != null) {
            // The simulated lines are inset 5 px from the preview origin.
            renderF3Preview(context, previewX + 5, previewY + 5);
        }
        
        // Indicador de arrastre
        if (isDragging) {
            drawBorder(context, previewX - 1, previewY - 1, 200, 100, 0xFFFFFF00);
        }
    }
    
    /**
     * The clock preview at x, y: also drawn by TimePreviewWidget. In automatic mode (-1) the caller
     * passes the x where handleMouseClick looks for it.
     */
    public static void renderTimePreview(class_332 context, int timePreviewX, int timePreviewY, boolean isDraggingTime) {
        // Verificar si estamos en un mundo
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null) {
            return; // No renderizar preview fuera del mundo
        }
        
        // Fondo del preview del reloj dedicado
        context.method_25294(timePreviewX - 2, timePreviewY - 2, 
                    timePreviewX + 120, timePreviewY + 25, 0x80000000);
        // Same framing as the HUD preview. The outer fill is 2 px larger than the 118x23 inner
        // area.
        context.method_25294(timePreviewX, timePreviewY, 
                    timePreviewX + 118, timePreviewY + 23, 0x40FFFFFF);
        
        // Renderizar información de tiempo
        long worldTime = client.field_1687.method_8532();
        
        // Convertir tiempo del juego a formato 24 horas
        int hours = (int) ((worldTime / 1000L + 6) % 24);
        // The % 24 on the hour absorbs whole days, so no modulo by 24000 is needed here. For
        // example, 18500 gives (18 + 6) % 24 = 0 hours and 500 * 60 / 1000 = 30 minutes, which
        // shows as 00:30.
        int minutes = (int) (worldTime % 1000L * 60 / 1000L);
        
        String minecraftTime = String.format("MC Time: %02d:%02d", hours, minutes);
        
        // Obtener tiempo real
        LocalTime realTime = LocalTime.now();
        // Uses the JVM's default time zone. The clock box shows hours and minutes only.
        String realTimeStr = String.format("Real Time: %02d:%02d", 
            realTime.getHour(), realTime.getMinute());
        
        CustomFontRenderer.drawTextWithShadow(
            context, minecraftTime, timePreviewX + 2, timePreviewY + 2, 0xFFFFFFFF);
        // The second line sits 10 px below the first, so both fit in the 23 px box.
        CustomFontRenderer.drawTextWithShadow(
            context, realTimeStr, timePreviewX + 2, timePreviewY + 12, 0xFFFFFFFF);
        
        // Indicador de arrastre
        if (isDraggingTime) {
            drawBorder(context, timePreviewX - 1, timePreviewY - 1, 120, 25, 0xFFFF0000);
        }
    }

    @Override
    public void method_25419() {
        if (this.field_22787 != null) {
            // Returns to the screen that opened the editor. With no client reference, nothing
            // happens.
            this.field_22787.method_1507(parent);
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Renderizar preview de información F3
     */
    private void renderF3Preview(class_332 context, int x, int y) {
        class_746 player = this.field_22787.field_1724;
        if (player == null) return;

        // Every line that is drawn advances currentY by 12. Disabled lines take no space, so the
        // enabled ones close up. Biome and direction are always shown.
        int lineHeight = 12;
        int currentY = y;

        // Coordenadas (si están habilitadas)
        if (ConfigManager.showCoordinates()) {
            if (ConfigManager.isHideXZ()) {
                String yText = String.format("Y: %.1f", player.method_23318());
                CustomFontRenderer.drawTextWithShadow(context, yText, x, currentY, ConfigManager.getCoordinatesColor());
                currentY += lineHeight;
            } else {
                String coordsText = String.format("X: %.1f Y: %.1f Z: %.1f", 
                                                player.method_23317(), player.method_23318(), player.method_23321());
                CustomFontRenderer.drawTextWithShadow(context, coordsText, x, currentY, ConfigManager.getCoordinatesColor());
                currentY += lineHeight;
            }
        }

        // Bioma
        String biomeText = "Biome: " + getBiomeName(player);
        CustomFontRenderer.drawTextWithShadow(context, biomeText, x, currentY, ConfigManager.getBiomeColor());
        currentY += lineHeight;

        // Dirección
        String directionText = "Direction: " + getDirectionName(player.method_5735());
        CustomFontRenderer.drawTextWithShadow(context, directionText, x, currentY, ConfigManager.getDirectionColor());
        currentY += lineHeight;

        // FPS (si está habilitado)
        if (ConfigManager.showFPS()) {
            String fpsText = "FPS: " + this.field_22787.method_47599();
            CustomFontRenderer.drawTextWithShadow(context, fpsText, x, currentY, ConfigManager.getFpsColor());
            currentY += lineHeight;
        }

        // RAM (si está habilitado)
        if (ConfigManager.showRAM()) {
            Runtime runtime = Runtime.getRuntime();
            long maxMemory = runtime.maxMemory();
            long totalMemory = runtime.totalMemory();
            long freeMemory = runtime.freeMemory();
            long usedMemory = totalMemory - freeMemory;
            // The percentage is taken against maxMemory, not the current heap. For example, 512 MB
            // used of a 2048 MB max gives 25%. usedMemory * 100 is computed in long, and the MB
            // values are truncated by integer division.
            int ramPercentage = (int) ((usedMemory * 100) / maxMemory);
            String ramText = String.format("RAM: %dMB / %dMB (%d%%)", 
                                         usedMemory / 1024 / 1024, 
                                         maxMemory / 1024 / 1024, 
                                         ramPercentage);
            CustomFontRenderer.drawTextWithShadow(context, ramText, x, currentY, ConfigManager.getRamColor());
            currentY += lineHeight;
        }

        // Tiempo de Minecraft (si está habilitado)
        if (ConfigManager.showMinecraftTime()) {
            String minecraftTime = getMinecraftTimeString();
            CustomFontRenderer.drawTextWithShadow(context, minecraftTime, x, currentY, ConfigManager.getMinecraftTimeColor());
            currentY += lineHeight;
        }

        // Hora real (si está habilitado)
        if (ConfigManager.showRealTime()) {
            // This is the last line, so currentY is not advanced after it.
            String realTime = getRealTimeString();
            CustomFontRenderer.drawTextWithShadow(context, realTime, x, currentY, ConfigManager.getRealTimeColor());
        }
    }

    /**
     * Obtiene el tiempo de Minecraft (día del juego)
     */
    private String getMinecraftTimeString() {
        // With no world loaded, a placeholder time is shown instead of a value.
        if (this.field_22787.field_1687 == null) {
            return LanguageManager.get("time.minecraft") + ": --:--";
        }
        
        // Obtener el tiempo del mundo (en ticks)
        long worldTime = this.field_22787.field_1687.method_8532();
        
        // Convertir ticks a horas y minutos (24000 ticks = 1 día completo)
        // 0 ticks = 6:00 AM, 6000 ticks = 12:00 PM, 12000 ticks = 6:00 PM, 18000 ticks = 12:00 AM
        long dayTime = worldTime % 24000L;
        
        // Convertir ticks a formato de 24 horas (offset de 6 horas porque Minecraft empieza a las 6 AM)
        int hours = (int) ((dayTime / 1000L + 6) % 24);
        // For example, 30500 ticks gives dayTime 6500, then (6 + 6) % 24 = 12 and 500 * 60 / 1000
        // = 30, which shows as 12:30.
        int minutes = (int) (dayTime % 1000 * 60 / 1000);
        
        return String.format("%s: %02d:%02d", LanguageManager.get("time.minecraft"), hours, minutes);
    }

    /**
     * Obtiene la hora real del sistema
     */
    private String getRealTimeString() {
        LocalTime now = LocalTime.now();
        // Unlike the clock box, this line includes seconds.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm:ss");
        return LanguageManager.get("time.real") + ": " + now.format(formatter);
    }

    private String getBiomeName(class_746 player) {
        // Any exception during lookup falls through to the unknown-biome text.
        try {
            if (field_22787.field_1687 == null) return LanguageManager.get("biome.unknown");
            
            var biome = field_22787.field_1687.method_23753(player.method_24515());
            if (biome != null) {
                // Intentar obtener el nombre legible del bioma
                var biomeKey = biome.method_40230();
                if (biomeKey.isPresent()) {
                    // Only the string from method_29177().method_12832() is used.
                    String biomePath = biomeKey.get().method_29177().method_12832();
                    
                    // Intentar usar las traducciones personalizadas primero
                    String translationKey = "biome." + biomePath;
                    // A missing translation is detected by LanguageManager.get returning the key
                    // itself. Without a translation, underscores become spaces, so "a_b" displays
                    // as "a b".
                    String translated = LanguageManager.get(translationKey);
                    
                    // Si la traducción es diferente a la clave, significa que se encontró una traducción
                    if (!translated.equals(translationKey)) {
                        return translated;
                    }
                    
                    // Si no hay traducción personalizada, usar formato básico
                    return biomePath.replace("_", " ");
                }
            }
        } catch (Exception e) {
            // Fallback si hay problemas
        }
        return LanguageManager.get("biome.unknown");
    }

    private String getDirectionName(class_2350 direction) {
        // Intentar obtener la traducción del idioma
        String translationKey = "direction." + direction.toString().toLowerCase();
        String translated = LanguageManager.get(translationKey);
        
        // Si la traducción es diferente a la clave, significa que se encontró una traducción
        if (!translated.equals(translationKey)) {
            return translated;
        }
        
        // Si no hay traducción, usar el formato original como fallback
        return direction.toString().toLowerCase();
    }
}
