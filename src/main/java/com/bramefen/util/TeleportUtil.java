/*
 * Moves the local player to a SavedPosition by sending a tp command when the permission check
 * passes, and otherwise copies the same command to the clipboard with a chat note. Both command
 * builders compare the position's dimension with getCurrentDimensionId and wrap the tp in "execute
 * in" only when the two differ. The sent command has no leading slash, while the clipboard copy
 * has one so it can be pasted into chat.
 */
package com.bramefen.util;

import com.bramefen.config.SavedPosition;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_5321;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public class TeleportUtil {
    
    public static void teleportToSavedPosition(SavedPosition position) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;
        
        // With no player nothing happens, and the clipboard fallback is skipped too.
        if (player == null) return;
        
        // Any one of method_68878, method_7325, or method_1542 together with method_64475(2) is
        // enough to send the command.
        boolean canTeleport = player.method_68878() || player.method_7325() || 
                             (client.method_1542() && player.method_64475(2));
        
        if (canTeleport) {
            String command = buildTeleportCommand(position);
            // A null method_1562 drops the teleport with no clipboard copy, while an exception
            // from sending falls back to copying.
            if (client.method_1562() != null) {
                try {
                    client.method_1562().method_45730(command);
                } catch (Exception e) {
                    copyCoordinatesToClipboard(position);
                }
            }
        } else {
            copyCoordinatesToClipboard(position);
        }
    }
    
    private static String buildTeleportCommand(SavedPosition position) {
        String currentDimension = getCurrentDimensionId();
        String targetDimension = position.getDimension();
        
        // A null dimension is treated as the current one. Locale.US keeps a dot separator, so x =
        // 10.5 formats as "10.50" under any default locale.
        if (targetDimension == null || targetDimension.equals(currentDimension)) {
            return String.format(Locale.US, "tp @s %.2f %.2f %.2f",
                position.getX(), position.getY(), position.getZ());
        } else {
            return String.format(Locale.US, "execute in %s run tp @s %.2f %.2f %.2f",
                targetDimension, position.getX(), position.getY(), position.getZ());
        }
    }
    
    public static String getCurrentDimensionId() {
        class_310 client = class_310.method_1551();
        if (client.field_1687 != null) {
            class_5321<class_1937> dimensionKey = client.field_1687.method_27983();
            return dimensionKey.method_29177().toString();
        }
        // Default when field_1687 is null, so the builders then compare against
        // minecraft:overworld.
        return "minecraft:overworld";
    }
    
    public static String getCurrentDimensionName() {
        String id = getCurrentDimensionId();
        switch (id) {
            case "minecraft:overworld":
                return "Overworld";
            case "minecraft:the_nether":
                return "Nether";
            case "minecraft:the_end":
                return "The End";
            default:
                // For example, "minecraft:basalt_deltas" becomes "basalt deltas".
                return id.replace("minecraft:", "").replace("_", " ");
        }
    }
    
    public static void copyCoordinatesToClipboard(SavedPosition position) {
        class_310 client = class_310.method_1551();
        String currentDimension = getCurrentDimensionId();
        String targetDimension = position.getDimension();
        
        String command;
        if (targetDimension == null || targetDimension.equals(currentDimension)) {
            command = String.format(Locale.US, "/tp @s %.2f %.2f %.2f",
                position.getX(), position.getY(), position.getZ());
        } else {
            command = String.format(Locale.US, "/execute in %s run tp @s %.2f %.2f %.2f",
                targetDimension, position.getX(), position.getY(), position.getZ());
        }
        
        // The clipboard is written first, and the chat note is sent only when field_1724 is
        // non-null, so copying also works with no player.
        client.field_1774.method_1455(command);
        
        if (client.field_1724 != null) {
            client.field_1724.method_7353(
                class_2561.method_43470("\u00a77Command copied to clipboard"), false);
        }
    }
}
