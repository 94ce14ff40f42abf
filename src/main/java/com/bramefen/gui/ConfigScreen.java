/*
 * Builds a two-tab settings screen. The first tab toggles ConfigManager display options, sets the
 * text scale and opens the color and HUD position editors. The second tab saves the player's
 * current position under a typed name for the current world, and lists, hides, deletes or
 * teleports to the saved positions. method_25426 is the single build path: it clears the widgets,
 * adds the two tab buttons, fills the active tab, then adds the back button. Each click that
 * changes state writes through ConfigManager and then runs method_25426 again, because every label
 * is computed only when its widget is built.
 */
package com.bramefen.gui;

import com.bramefen.config.ConfigManager;
import com.bramefen.config.SavedPosition;
import com.bramefen.gui.widget.PositionButtonWidget;
import com.bramefen.util.CustomFontRenderer;
import com.bramefen.util.TeleportUtil;
import com.bramefen.util.WorldIdentifier;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class ConfigScreen extends class_437 {
    /**
     * Screen passed to method_1507 by method_25419 when this screen is left; it is stored exactly
     * as given to the constructor.
     */
    private final class_437 parent;
    /**
     * Kept as a field rather than a local so each rebuild through method_25426 reopens the same
     * tab; any value other than 0 selects the saved tab.
     */
    private int currentTab = 0; // 0 = Config, 1 = Saved Coordinates
    
    // Bouton referenci para actualiza rapida del texto
    private class_4185 showFPSButton;
    private class_4185 showCoordinatesButton;
    private class_4185 showRAMButton;
    private class_4185 hideXZButton;
    private class_4185 coloredInfoButton;
    private class_4185 showMinecraftTimeButton;
    private class_4185 showRealTimeButton;
    
    // Campos para coordenadas guardadas
    private class_342 nameField;
    private class_4185 addPositionButton;
    
    public ConfigScreen(class_437 parent) {
        super(class_2561.method_43471("essentialf3.config.title"));
        this.parent = parent;
    }
    
    @Override
    protected void method_25426() {
        // This runs on every build, including the rebuilds started by this screen's own button
        // handlers.
        super.method_25426();
        
        // Limpiar todos los widgets antes de reinicializar
        this.method_37067();
        
        // The tab buttons are each 95 wide, placed at centerX-100 and centerX+5, which leaves a
        // 10-pixel gap centered on the screen.
        int centerX = this.field_22789 / 2;
        
        // Botones de pestanas
        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("essentialf3.config.tab.config"),
            button -> {
                // The tab is set before rebuilding so that method_25426 takes the other branch of
                // the tab check below.
                currentTab = 0;
                this.method_25426();
            })
            .method_46434(centerX - 100, 30, 95, 20)
            .method_46431());
        
        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("essentialf3.config.tab.saved"),
            button -> {
                currentTab = 1;
                this.method_25426();
            })
            .method_46434(centerX + 5, 30, 95, 20)
            .method_46431());
        
        // Contenido segun la pestana activa
        if (currentTab == 0) {
            initConfigTab();
        } else {
            initSavedTab();
        }
        
        // Boton de volver
        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("essentialf3.config.back"),
            button -> this.method_25419())
            .method_46434(centerX - 50, this.field_22790 - 40, 100, 20)
            .method_46431());
    }
    
    private void initConfigTab() {
        // Rows are spacing apart from startY, so row k sits at 80 + 25k: the FPS toggle is at 80
        // and the HUD position button (k = 8) is at 280.
        int buttonWidth = 200;
        int buttonHeight = 20;
        int spacing = 25;
        int startY = 80;
        int centerX = this.field_22789 / 2;
        
        // Boton para mostrar/ocultar FPS
        showFPSButton = class_4185.method_46430(
            class_2561.method_43471("essentialf3.config.show_fps").method_27693(": " + (ConfigManager.showFPS() ? "§aON" : "§cOFF")),
            button -> {
                // The ON/OFF suffix is fixed when the button is built, so after flipping the
                // setting the screen is rebuilt to show the new state; every toggle below follows
                // the same pattern.
                ConfigManager.setShowFPS(!ConfigManager.showFPS());
                updateButtonText();
            })
            .method_46434(centerX - buttonWidth/2, startY, buttonWidth, buttonHeight)
            .method_46431();
        this.method_37063(showFPSButton);
        
        // Boton para mostrar/ocultar coordenadas
        showCoordinatesButton = class_4185.method_46430(
            class_2561.method_43471("essentialf3.config.show_coordinates").method_27693(": " + (ConfigManager.showCoordinates() ? "§aON" : "§cOFF")),
            button -> {
                ConfigManager.setShowCoordinates(!ConfigManager.showCoordinates());
                updateButtonText();
            })
            .method_46434(centerX - buttonWidth/2, startY + spacing, buttonWidth, buttonHeight)
            .method_46431();
        this.method_37063(showCoordinatesButton);
        
        // Boton para ocultar X Z
        hideXZButton = class_4185.method_46430(
            class_2561.method_43471("essentialf3.config.hide_xz").method_27693(": " + (ConfigManager.isHideXZ() ? "§aON" : "§cOFF")),
            button -> {
                ConfigManager.setHideXZ(!ConfigManager.isHideXZ());
                updateButtonText();
            })
            .method_46434(centerX - buttonWidth/2, startY + spacing * 2, buttonWidth, buttonHeight)
            .method_46431();
        this.method_37063(hideXZButton);
        
        // Boton para mostrar/ocultar RAM
        showRAMButton = class_4185.method_46430(
            class_2561.method_43471("essentialf3.config.show_ram").method_27693(": " + (ConfigManager.showRAM() ? "§aON" : "§cOFF")),
            button -> {
                ConfigManager.setShowRAM(!ConfigManager.showRAM());
                updateButtonText();
            })
            .method_46434(centerX - buttonWidth/2, startY + spacing * 3, buttonWidth, buttonHeight)
            .method_46431();
        this.method_37063(showRAMButton);
        
        // Boton para informacion coloreada
        coloredInfoButton = class_4185.method_46430(
            class_2561.method_43471("essentialf3.config.colored_info").method_27693(": " + (ConfigManager.isColoredInformation() ? "§aON" : "§cOFF")),
            button -> {
                ConfigManager.setColoredInformation(!ConfigManager.isColoredInformation());
                updateButtonText();
            })
            .method_46434(centerX - buttonWidth/2, startY + spacing * 4, buttonWidth - 60, buttonHeight)
            .method_46431();
        // This row is 60 narrower (140 wide, from centerX-100 to centerX+40) so that it shares the
        // row with the 50-wide Edit button at centerX+45, leaving a 5-pixel gap.
        this.method_37063(coloredInfoButton);
        
        // Boton para abrir el editor de colores
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Edit"), button -> {
            // This screen is passed as the parent of ColorEditorScreen.
            this.field_22787.method_1507(new ColorEditorScreen(this));
        }).method_46434(centerX + buttonWidth/2 - 55, startY + spacing * 4, 50, buttonHeight).method_46431());
        
        // Boton para mostrar/ocultar Minecraft Time
        showMinecraftTimeButton = class_4185.method_46430(
            class_2561.method_43471("essentialf3.config.show_minecraft_time").method_27693(": " + (ConfigManager.showMinecraftTime() ? "§aON" : "§cOFF")),
            button -> {
                ConfigManager.setShowMinecraftTime(!ConfigManager.showMinecraftTime());
                updateButtonText();
            })
            .method_46434(centerX - buttonWidth/2, startY + spacing * 5, buttonWidth, buttonHeight)
            .method_46431();
        this.method_37063(showMinecraftTimeButton);
        
        // Boton para mostrar/ocultar Real Time
        showRealTimeButton = class_4185.method_46430(
            class_2561.method_43471("essentialf3.config.show_real_time").method_27693(": " + (ConfigManager.showRealTime() ? "§aON" : "§cOFF")),
            button -> {
                ConfigManager.setShowRealTime(!ConfigManager.showRealTime());
                updateButtonText();
            })
            .method_46434(centerX - buttonWidth/2, startY + spacing * 6, buttonWidth, buttonHeight)
            .method_46431();
        this.method_37063(showRealTimeButton);
        
        // Slider para la escala del texto
        this.method_37063(new class_357(centerX - buttonWidth/2, startY + spacing * 7, buttonWidth, buttonHeight, 
            class_2561.method_43470("Text Scale: " + String.format("%.1f", ConfigManager.getTextScale())), 
            (ConfigManager.getTextScale() - 0.5) / 1.5) { // 0.5-2.0 range, normalized to 0-1
            @Override
            protected void method_25346() {
                // The label is read back from ConfigManager rather than from the slider value, so
                // it always shows what was actually stored.
                this.method_25355(class_2561.method_43470("Text Scale: " + String.format("%.1f", ConfigManager.getTextScale())));
            }
            
            @Override
            protected void method_25344() {
                // This inverts the mapping used for the starting value: a field_22753 of 0 gives
                // 0.5 and 1 gives 2.0. A scale of 1.0 starts the slider at (1.0 - 0.5) / 1.5 ≈
                // 0.333, which maps back to 1.0.
                float newScale = 0.5f + (float)(this.field_22753 * 1.5); // Convert back to 0.5-2.0 range
                ConfigManager.setTextScale(newScale);
                // This is called after setTextScale so the label uses the stored scale, shown with
                // one decimal; for example, 1.27 displays as 1.3.
                this.method_25346();
            }
        });
        
        // Boton para editar posicion del HUD
        this.method_37063(class_4185.method_46430(
            class_2561.method_43471("essentialf3.config.edit_hud_position"),
            button -> {
                // This screen is passed as the parent of HudEditorScreen, in the same way as for
                // the color editor.
                this.field_22787.method_1507(new HudEditorScreen(this));
            })
            .method_46434(centerX - buttonWidth/2, startY + spacing * 8, buttonWidth, buttonHeight)
            .method_46431());
    }
    
    private void initSavedTab() {
        int centerX = this.field_22789 / 2;
        int startY = 80;
        
        // Campo de texto para el nombre de posicion
        nameField = new class_342(this.field_22793, centerX - 80, startY, 160, 20, 
            class_2561.method_43471("essentialf3.config.position_name"));
        nameField.method_1880(32);
        nameField.method_47404(class_2561.method_43471("essentialf3.config.position_name_placeholder"));
        this.method_37063(nameField);
        
        // Boton para anadir posicion actual con el simbolo "+"
        addPositionButton = class_4185.method_46430(
            class_2561.method_43470("+"),
            button -> {
                class_310 mc = class_310.method_1551();
                // Nothing happens unless a player exists and the trimmed name is non-empty; a name
                // of only spaces is ignored without any message.
                if (mc.field_1724 != null && !nameField.method_1882().trim().isEmpty()) {
                    String name = nameField.method_1882().trim();
                    double x = mc.field_1724.method_23317();
                    double y = mc.field_1724.method_23318();
                    double z = mc.field_1724.method_23321();
                    // The position is tagged with TeleportUtil's dimension id and stored under
                    // WorldIdentifier's current world id, the same id the list below reads back
                    // with.
                    String dimension = TeleportUtil.getCurrentDimensionId();
                    
                    SavedPosition position = new SavedPosition(name, x, y, z, dimension);
                    String currentWorldId = WorldIdentifier.getCurrentWorldId();
                    ConfigManager.addSavedPosition(currentWorldId, position);
                    
                    mc.field_1724.method_7353(class_2561.method_43470("§e[EssentialF3] §7Position sauvegardee: §f" + name + " §7(" + TeleportUtil.getCurrentDimensionName() + ")"), false);
                    
                    // Limpiar campo de texto
                    nameField.method_1852("");
                    
                    // Actualizar la pestana
                    this.method_25426();
                }
            })
            .method_46434(centerX + 85, startY, 20, 20)
            .method_46431();
        this.method_37063(addPositionButton);
        
        // Lista de posiciones guardadas para el mundo actual
        String worldId = WorldIdentifier.getCurrentWorldId();
        List<SavedPosition> positions = ConfigManager.getSavedPositions(worldId);
        
        // Each entry gets a row at startY + 40 + 25i (120, 145, 170, ...). The teleport button
        // spans centerX-140 to centerX+60, the visibility button sits at centerX+65 and the delete
        // button at centerX+90. The rows keep growing downward with the list size.
        for (int i = 0; i < positions.size(); i++) {
            // index is the entry's position at build time; the rebuild after each removal
            // renumbers the remaining rows so that their indexes stay in step with the list.
            final int index = i;
            SavedPosition pos = positions.get(i);
            
            // Boton con informacion de la posicion
            String buttonText = String.format("   %s: (%.0f, %.0f, %.0f)", 
                pos.getName(), pos.getX(), pos.getY(), pos.getZ());
            
            // %.0f rounds each coordinate in the label, so an x of 12.6 shows as 13; the dimension
            // id is passed to PositionButtonWidget separately from the label.
            PositionButtonWidget positionButton = new PositionButtonWidget(centerX - 140, startY + 40 + i * 25, 200, 20,
                class_2561.method_43470(buttonText),
                button -> {
                    teleportToPosition(pos);
                }, pos.getDimension());
                
            this.method_37063(positionButton);
            
            // Boton de visibilidad
            this.method_37063(class_4185.method_46430(
                class_2561.method_43470(pos.isVisible() ? "\u00f0\u0178\u2018\u0081" : "\u00f0\u0178\u0161\u00ab"),
                button -> {
                    // This flips the flag on the entry object, then calls ConfigManager.save() to
                    // persist the change; the rebuild redraws the icon from isVisible().
                    pos.setVisible(!pos.isVisible());
                    ConfigManager.save();
                    this.method_25426(); // Actualizar la interfaz para reflejar el estado visual
                })
                .method_46434(centerX + 65, startY + 40 + i * 25, 20, 20)
                .method_46431());
            
            // Boton de eliminar
            this.method_37063(class_4185.method_46430(
                class_2561.method_43470("X"),
                button -> {
                    // The removal uses the captured worldId and index rather than the
                    // SavedPosition itself, so it removes whatever sits at that index for this
                    // world.
                    ConfigManager.removeSavedPosition(worldId, index);
                    this.method_25426(); // Actualizar la lista
                })
                .method_46434(centerX + 90, startY + 40 + i * 25, 20, 20)
                .method_46431());
        }
    }
    
    /**
     * This clears the widgets and rebuilds; method_25426 also clears them itself, so the rebuild
     * starts from an empty set either way.
     */
    private void updateButtonText() {
        // Limpiar y reconstruir todos los widgets
        this.method_37067();
        this.method_25426();
    }
    
    private void teleportToPosition(SavedPosition position) {
        class_310 mc = class_310.method_1551();
        // Without a player nothing happens and the screen stays open; otherwise the teleport runs
        // first and only then is the screen left.
        if (mc.field_1724 != null) {
            TeleportUtil.teleportToSavedPosition(position);
            this.method_25419(); // Cerrar la configuracion despues del teletransporte
        }
    }
    
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Usar el metodo original de renderizado
        super.method_25394(context, mouseX, mouseY, delta);
        
        // Dibujar titulo con la fuente personalizada
        String titleText = this.field_22785.getString();
        int titleWidth = CustomFontRenderer.getTextWidth(titleText);
        CustomFontRenderer.drawTextWithShadow(context, titleText, this.field_22789 / 2 - titleWidth / 2, 10, 0xFFFFFFFF);
    }
    
    @Override
    public void method_25419() {
        // When field_22787 is null nothing happens, so neither the back button nor a teleport
        // leaves this screen.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(parent);
        }
    }
    
    @Override
    public boolean method_25422() {
        // Returns true with no condition on any state.
        return true;
    }
}
