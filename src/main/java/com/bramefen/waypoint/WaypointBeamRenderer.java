/*
 * Draws a vertical column of particles above each visible saved position that is in the player's
 * current dimension and within 128 blocks, but only on every second call of spawnBeamParticles.
 * That entry point checks that client.field_1687 and client.field_1724 exist, then reads the
 * position list from ConfigManager using the key from getWorldId. It keeps positions by dimension
 * text, visibility and distance, and passes each one left to spawnBeam. All callers share one
 * static client reference and one tickCounter, so they share the same throttle.
 */
package com.bramefen.waypoint;

import com.bramefen.config.ConfigManager;
import com.bramefen.config.SavedPosition;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_638;

@Environment(EnvType.CLIENT)
public class WaypointBeamRenderer {
    
    private static final class_310 client = class_310.method_1551();
    /**
     * Counts calls, not game ticks, and only ever increments.
     */
    private static int tickCounter = 0;
    
    public static void spawnBeamParticles() {
        class_638 world = client.field_1687;
        if (world == null || client.field_1724 == null) {
            return;
        }
        
        // Only spawn particles every other tick
        tickCounter++;
        // The counter is incremented before this check, so the first call (counter 1) draws
        // nothing and the second call (counter 2) draws.
        if (tickCounter % 2 != 0) return;
        
        String worldId = getWorldId();
        if (worldId == null) return;
        
        List<SavedPosition> positions = ConfigManager.getSavedPositions(worldId);
        if (positions.isEmpty()) return;
        
        String currentDimension = getCurrentDimension();
        class_243 playerPos = new class_243(client.field_1724.method_23317(), client.field_1724.method_23318(), client.field_1724.method_23321());
        
        for (SavedPosition position : positions) {
            // equals is called on currentDimension, so a null stored dimension fails the match and
            // does not throw.
            if (!currentDimension.equals(position.getDimension())) continue;
            if (!position.isVisible()) continue;
            
            double distance = playerPos.method_1022(new class_243(position.getX(), position.getY(), position.getZ()));
            // Distance is straight-line in 3D, so height counts: a position 100 blocks below and
            // 80 blocks across is about 128.06 away and is skipped.
            if (distance > 128.0) continue;
            
            spawnBeam(world, position);
        }
    }
    
    private static void spawnBeam(class_638 world, SavedPosition position) {
        double x = position.getX();
        double y = position.getY();
        double z = position.getZ();
        
        // The column runs 100 blocks up, capped at the build limit of 320. Example: y=64 gives 200
        // steps of 0.5, so 800 particles per call. At y=280 it runs 80 steps, and at y of 320 or
        // more it draws nothing.
        double maxHeight = Math.min(320.0, y + 100.0);
        
        for (double currentY = y; currentY < maxHeight; currentY += 0.5) {
            // Radius and step are fixed, so each level places four particles, at +0.25 and -0.25
            // on x and on z around the position.
            double radius = 0.25;
            
            for (int i = 0; i < 4; i++) {
                double angle = (i / 4.0) * Math.PI * 2.0;
                double offsetX = Math.cos(angle) * radius;
                double offsetZ = Math.sin(angle) * radius;
                
                // This check sits inside the loops, so when client.field_1713 is null the loops
                // still run but emit nothing.
                if (client.field_1713 != null) {
                    client.field_1713.method_3056(
                        class_2398.field_11207,
                        x + offsetX,
                        currentY,
                        z + offsetZ,
                        0.0, 0.02, 0.0
                    );
                }
            }
        }
    }
    
    /**
     * Returns null only when there is no world, which spawnBeamParticles has already ruled out;
     * otherwise returns "singleplayer", the field_3761 text, or "unknown", as the ConfigManager
     * key.
     */
    private static String getWorldId() {
        if (client.field_1687 == null) return null;
        if (client.method_1576() != null && client.method_1576().method_3724()) {
            return "singleplayer";
        }
        if (client.method_1558() != null) {
            return client.method_1558().field_3761;
        }
        return "unknown";
    }
    
    /**
     * The overworld id is used only when there is no world; otherwise the id text must match
     * SavedPosition.getDimension exactly.
     */
    private static String getCurrentDimension() {
        if (client.field_1687 == null) {
            return "minecraft:overworld";
        }
        return client.field_1687.method_27983().method_29177().toString();
    }
}
