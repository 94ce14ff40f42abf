/*
 * Client startup wiring: it loads saved settings, prepares the font renderer and key bindings, and
 * then hooks into client commands, end-of-tick events and HUD drawing. On each tick the key
 * handler may flip F3State, and waypoint beam particles are spawned. On each HUD frame the custom
 * F3 panel is drawn only while F3State is enabled, and the waypoint indicators are drawn after it
 * on every frame.
 */
package com.bramefen;

import com.bramefen.client.F3State;
import com.bramefen.client.KeyBindings;
import com.bramefen.command.EF3Command;
import com.bramefen.config.ConfigManager;
import com.bramefen.hud.CustomF3Renderer;
import com.bramefen.util.CustomFontRenderer;
import com.bramefen.waypoint.WaypointBeamRenderer;
import com.bramefen.waypoint.WaypointRenderer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

@Environment(EnvType.CLIENT)
public class EssentialF3Client implements ClientModInitializer {

	@Override
	public void onInitializeClient() {
		// Load configuration first
		ConfigManager.load();

		// Initialize custom font renderer
		CustomFontRenderer.initialize();

		// Register key bindings
		KeyBindings.register();
		
		// Register commands
		ClientCommandRegistrationCallback.EVENT.register(EF3Command::register);
		
		// Handle key presses
		ClientTickEvents.END_CLIENT_TICK.register(client -> KeyBindings.handleKeyPress());

		// Waypoint beams
		ClientTickEvents.END_CLIENT_TICK.register(client -> WaypointBeamRenderer.spawnBeamParticles());

		// Custom F3 HUD while F3 is on, and the waypoint indicators
		HudRenderCallback.EVENT.register((drawContext, tickCounter) -> {
			// The flag is read on every frame, so a toggle made by the tick handler shows on the
			// next frame without any re-registration.
			if (F3State.isEnabled()) {
				CustomF3Renderer.render(drawContext, tickCounter);
			}
			WaypointRenderer.renderWaypointHud(drawContext);
		});
		
		EssentialF3.LOGGER.info("EssentialF3 client initialized! Custom F3 HUD, commands, and configuration are ready.");
	}
}
