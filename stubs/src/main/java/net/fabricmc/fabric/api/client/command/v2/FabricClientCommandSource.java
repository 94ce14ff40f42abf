// Stand-in for Fabric API's FabricClientCommandSource: feedback and errors are printed.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.class_2561;

public class FabricClientCommandSource {
    public void sendFeedback(class_2561 message) {
        System.out.println("feedback: " + message.getString());
    }

    public void sendError(class_2561 message) {
        System.out.println("error: " + message.getString());
    }
}
