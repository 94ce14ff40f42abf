package com.bramefen.util;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class WorldIdentifier {

    /**
     * The key that saved positions are stored under. It must match the getWorldId of WaypointRenderer and
     * WaypointBeamRenderer, which select the positions to draw with it: "singleplayer" on the integrated
     * server, the server address in multiplayer, "unknown" otherwise, and null without a world.
     */
    public static String getCurrentWorldId() {
        class_310 client = class_310.method_1551();
        if (client.field_1687 == null) return null;
        if (client.method_1576() != null && client.method_1576().method_3724()) {
            return "singleplayer";
        }
        if (client.method_1558() != null) {
            return client.method_1558().field_3761;
        }
        return "unknown";
    }
}
