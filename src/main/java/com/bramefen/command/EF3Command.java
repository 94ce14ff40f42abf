/*
 * Registers a client-side command "ef3" with no arguments that opens the configuration screen. The
 * handler opens the screen and sends feedback only when field_1724 is non-null; otherwise it sends
 * an error to the command source.
 */
package com.bramefen.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.bramefen.gui.ConfigScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;
import net.minecraft.class_310;

@Environment(EnvType.CLIENT)
public class EF3Command {

    /**
     * registryAccess is accepted to fit the registration callback's parameter list and is never
     * read here.
     */
    public static void register(CommandDispatcher<FabricClientCommandSource> dispatcher, Object registryAccess) {
        dispatcher.register(ClientCommandManager.literal("ef3")
            .executes(EF3Command::openConfig));
    }

    private static int openConfig(CommandContext<FabricClientCommandSource> context) {
        class_310 client = class_310.method_1551();

        if (client.field_1724 != null) {
            System.out.println("[EssentialF3] Opening config screen");
            client.method_1507(new ConfigScreen(null));

            // Send success message
            context.getSource().sendFeedback(class_2561.method_43470("Opening EssentialF3 configuration..."));
            System.out.println("[EssentialF3] Config screen opened");
        } else {
            context.getSource().sendError(class_2561.method_43470("§cPlayer not available"));
        }

        // Returns 1 on both paths; the failure branch signals the problem only through the error
        // message.
        return 1;
    }
}
