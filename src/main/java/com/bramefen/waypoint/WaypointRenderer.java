/*
 * Draws screen labels pointing toward each visible saved position in the current dimension, with
 * its name and rounded distance, a small arrow, and a larger centered banner when the position is
 * under 30 blocks away. renderWaypointHud reads positions from ConfigManager with the same world
 * key and dimension text as WaypointBeamRenderer. It applies no distance cutoff, so any matching
 * position, however far, gets an indicator. renderWaypointIndicator turns the horizontal bearing
 * into a point on a circle around the screen center. The arrow is made of three lines drawn with
 * Bresenham's method, with each pixel filled as a 1x1 rectangle through method_25294.
 */
package com.bramefen.waypoint;

import com.bramefen.config.ConfigManager;
import com.bramefen.config.SavedPosition;
import com.bramefen.util.CustomFontRenderer;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;

@Environment(EnvType.CLIENT)
public class WaypointRenderer {
    
    private static final class_310 client = class_310.method_1551();
    private static final int WAYPOINT_COLOR = 0xFFFFFF00; // Solid yellow color
    private static final int ARROW_COLOR = 0xFFFF5555; // Direction arrow color

    public static void renderWaypointHud(class_332 context) {
        if (client.field_1687 == null || client.field_1724 == null) {
            return;
        }
        
        String worldId = getWorldId();
        if (worldId == null) return;
        
        List<SavedPosition> positions = ConfigManager.getSavedPositions(worldId);
        if (positions.isEmpty()) return;
        
        class_243 playerPos = new class_243(client.field_1724.method_23317(), client.field_1724.method_23318(), client.field_1724.method_23321());
        String currentDimension = getCurrentDimension();
        
        // Screen size is read once and passed to every indicator, so all of them share one circle
        // and one set of clamp limits.
        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();
        
        for (SavedPosition position : positions) {
            if (!currentDimension.equals(position.getDimension())) continue;
            if (!position.isVisible()) continue;
            
            class_243 waypointPos = new class_243(position.getX(), position.getY(), position.getZ());
            double distance = playerPos.method_1022(waypointPos);
            
            renderWaypointIndicator(context, playerPos, waypointPos, position.getName(), distance, screenWidth, screenHeight);
        }
    }
    
    private static void renderWaypointIndicator(class_332 context, class_243 playerPos, class_243 waypointPos, 
                                               String name, double distance, int screenWidth, int screenHeight) {
        // Calculate angle to waypoint
        double deltaX = waypointPos.field_1352 - playerPos.field_1352;
        double deltaZ = waypointPos.field_1350 - playerPos.field_1350;
        // atan2(deltaZ, deltaX) gives the bearing in the x–z plane from the +x axis toward +z; a
        // waypoint lying straight along +z gives π/2. Height difference is ignored here.
        double angle = Math.atan2(deltaZ, deltaX);
        
        // Adjust for player's facing direction
        float playerYaw = client.field_1724.method_36454() * (float)(Math.PI / 180.0);
        // The world-plane angle less the facing (yaw + π/2) is 0 ahead and π/2 on the right; a
        // further -π/2 turns ahead to the top, as cos gives screen x and sin screen y (downward).
        angle -= playerYaw + Math.PI;
        
        // Calculate position on a circle around the screen center
        int centerX = screenWidth / 2;
        int centerY = screenHeight / 2;
        // The radius is a third of the shorter side: on a 1920x1080 screen it is 360, so
        // indicators sit on a circle of radius 360 around (960, 540).
        int radius = Math.min(screenWidth, screenHeight) / 3;
        
        int indicatorX = centerX + (int)(Math.cos(angle) * radius);
        int indicatorY = centerY + (int)(Math.sin(angle) * radius);
        
        // Clamp to screen bounds
        indicatorX = class_3532.method_15340(indicatorX, 20, screenWidth - 100);
        // The label anchor stays at least 20 px from the top and left edges, 100 px from the right
        // and 40 px from the bottom. On a 1920x1080 screen, a computed point (1900, 1060) becomes
        // (1820, 1040).
        indicatorY = class_3532.method_15340(indicatorY, 20, screenHeight - 40);
        
        // Draw waypoint name and distance
        String distanceText = String.format("%s: %.0fm", name, distance);
        
        // Show name prominently when close (within 30 blocks)
        if (distance < 30) {
            // The int cast truncates, while distanceText rounds with %.0f, so at 29.9 blocks the
            // banner shows 29m and the label shows 30m.
            String closeText = "§e§l" + name + "§r §7(" + (int)distance + "m)";
            int textWidth = CustomFontRenderer.getTextWidth(closeText);
            int centerTextX = centerX - textWidth / 2;
            // The banner is centered horizontally on its measured width and sits 50 px above the
            // screen center. Its backdrop is 10 px wider on each side and more opaque than the
            // label's.
            int centerTextY = centerY - 50;
            
            // Draw background
            context.method_25294(centerTextX - 10, centerTextY - 5, centerTextX + textWidth + 10, centerTextY + 15, 0xCC000000);
            
            // Draw text
            CustomFontRenderer.drawText(context, closeText, centerTextX, centerTextY, WAYPOINT_COLOR);
        }
        
        // Draw indicator
        int textWidth = CustomFontRenderer.getTextWidth(distanceText);
        
        // Draw background
        context.method_25294(indicatorX - 5, indicatorY - 5, indicatorX + textWidth + 5, indicatorY + 15, 0x80000000);
        
        // Draw text
        CustomFontRenderer.drawText(context, distanceText, indicatorX, indicatorY, WAYPOINT_COLOR);
        
        // Draw arrow pointing to waypoint
        renderDirectionArrow(context, indicatorX - 15, indicatorY + 5, angle, ARROW_COLOR);
    }
    
    /**
     * Draws an 8 px shaft from (x, y) toward angle, using cos for x and sin for y, plus two 4 px
     * barbs turned 135° back from the tip to form a V head. The caller anchors it 15 px left of
     * the label, so it reuses the same angle that placed the label.
     */
    private static void renderDirectionArrow(class_332 context, int x, int y, double angle, int color) {
        int arrowLength = 8;
        // The int casts truncate toward zero: at angle π/4 both offsets are 5 (8 × 0.707 = 5.66),
        // not 6.
        int endX = x + (int)(Math.cos(angle) * arrowLength);
        int endY = y + (int)(Math.sin(angle) * arrowLength);
        
        // Draw arrow line
        drawLine(context, x, y, endX, endY, color);
        
        // Draw arrowhead
        double arrowHeadAngle1 = angle + (Math.PI * 0.75);
        double arrowHeadAngle2 = angle - (Math.PI * 0.75);
        int headLength = 4;
        
        int head1X = endX + (int)(Math.cos(arrowHeadAngle1) * headLength);
        int head1Y = endY + (int)(Math.sin(arrowHeadAngle1) * headLength);
        drawLine(context, endX, endY, head1X, head1Y, color);
        
        int head2X = endX + (int)(Math.cos(arrowHeadAngle2) * headLength);
        int head2Y = endY + (int)(Math.sin(arrowHeadAngle2) * headLength);
        drawLine(context, endX, endY, head2X, head2Y, color);
    }
    
    /**
     * Integer Bresenham: err holds the running difference between the x and y steps. Each pass
     * moves x, y or both by one, so both endpoints and every step between them get a pixel.
     */
    private static void drawLine(class_332 context, int x1, int y1, int x2, int y2, int color) {
        // Simple line drawing using Bresenham's algorithm
        int dx = Math.abs(x2 - x1);
        int dy = Math.abs(y2 - y1);
        int sx = x1 < x2 ? 1 : -1;
        int sy = y1 < y2 ? 1 : -1;
        int err = dx - dy;
        
        int x = x1;
        int y = y1;
        
        while (true) {
            // Draw pixel
            context.method_25294(x, y, x + 1, y + 1, color);
            
            // The exit test comes after drawing, so the end pixel is always drawn; a zero-length
            // line draws one pixel and stops.
            if (x == x2 && y == y2) break;
            
            int e2 = 2 * err;
            // Both branches can fire on one pass, which gives a diagonal step. From (0,0) to (2,1)
            // the start is dx=2, dy=1, err=1. First pass: e2=2 moves only x, giving (1,0) with err
            // 0. Second pass: e2=0 moves both, giving (2,1). So the pixels drawn are (0,0), (1,0)
            // and (2,1).
            if (e2 > -dy) {
                err -= dy;
                x += sx;
            }
            if (e2 < dx) {
                err += dx;
                y += sy;
            }
        }
    }
    
    /**
     * Must stay in step with the same method in WaypointBeamRenderer so that HUD and beams read
     * the same ConfigManager list. Returns null only when there is no world, which
     * renderWaypointHud has already excluded.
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
     * The overworld fallback applies only when there is no world; otherwise a waypoint shows only
     * if this id text equals its getDimension exactly.
     */
    private static String getCurrentDimension() {
        if (client.field_1687 == null) {
            return "minecraft:overworld";
        }
        return client.field_1687.method_27983().method_29177().toString();
    }
}
