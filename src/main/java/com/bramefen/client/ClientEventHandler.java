package com.bramefen.client;

import com.bramefen.hud.CustomF3Renderer;
import com.bramefen.util.DebugOverlayHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.DebugScreenOverlay;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import org.lwjgl.glfw.GLFW;

/**
 * Client Event Handler for ValxEssentialF3
 * Handles F3 HUD rendering, key input, and vanilla overlay suppression
 */
@EventBusSubscriber(modid = "valxessentialf3", value = Dist.CLIENT)
public class ClientEventHandler {

    /**
     * Both handles stay null if the lookup below fails, and every use checks for null first. The
     * handler then keeps working through the public overlay API alone.
     */
    private static Field showDebugScreenField = null;
    private static Method toggleOverlayMethod = null;
    private static int tickCounter = 0;

    static {
        // Try to access DebugScreenOverlay fields/methods for complete control
        try {
            // This lookup runs once, when the class loads. If the field is missing, the method
            // lookup is never tried, so both handles stay null. If only the method is missing, the
            // field handle is still kept.
            showDebugScreenField = DebugScreenOverlay.class.getDeclaredField("showDebugScreen");
            showDebugScreenField.setAccessible(true);

            toggleOverlayMethod = DebugScreenOverlay.class.getDeclaredMethod("toggleOverlay");
            toggleOverlayMethod.setAccessible(true);

            System.out.println("[EssentialF3] Successfully accessed DebugScreenOverlay fields and methods");
        } catch (Exception e) {
            System.err.println("[EssentialF3] Failed to access DebugScreenOverlay: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Renders the custom F3 screen when enabled
     * Also ensures vanilla overlay stays hidden
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRenderGui(RenderGuiEvent.Post event) {
        // Suppression runs in both the Pre and Post handlers. This clears the vanilla flag on
        // either side of the GUI pass, whatever the custom HUD state.
        Minecraft minecraft = Minecraft.getInstance();

        // Always ensure vanilla overlay is suppressed first
        suppressVanillaF3(minecraft);

        // Then render our custom HUD if F3 is enabled
        if (F3State.isEnabled()) {
            // Render custom overlay only if there's no screen open
            if (minecraft.screen == null) {
                // With a screen open, only the custom HUD is skipped; vanilla suppression above
                // has already run.
                CustomF3Renderer.render(event.getGuiGraphics(), event.getPartialTick());
                System.out.println("[EssentialF3] Rendering custom F3 HUD (no screen open)");
            } else {
                System.out.println("[EssentialF3] F3 enabled but screen is open: " + minecraft.screen.getClass().getSimpleName());
            }
        }
    }

    /**
     * Use RenderGuiEvent.Pre to suppress vanilla overlay BEFORE it renders
     * This allows our custom renderer to still work
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onRenderGuiPre(RenderGuiEvent.Pre event) {
        Minecraft minecraft = Minecraft.getInstance();

        // Always suppress vanilla - we handle rendering in onRenderGui
        suppressVanillaF3(minecraft);
    }

    /**
     * Intercepts F3 key input and suppresses vanilla debug screen
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onKeyInput(InputEvent.Key event) {
        // Only F3 is handled here. The event is never canceled, so other listeners still receive
        // the key.
        if (event.getKey() != GLFW.GLFW_KEY_F3) {
            return;
        }

        // Only react when no modifier is held
        boolean hasModifier = event.getModifiers() != 0;

        // Any modifier bit makes all three branches skip, so F3 key combinations pass through
        // untouched. Only PRESS toggles the state. RELEASE and REPEAT just suppress, so holding F3
        // does not flip the HUD on every repeat.
        if (!hasModifier && event.getAction() == GLFW.GLFW_PRESS) {
            System.out.println("[EssentialF3] F3 key PRESSED - Current state before toggle: " + F3State.isEnabled());
            // F3 was just pressed - toggle our HUD
            Minecraft minecraft = Minecraft.getInstance();

            // CRITICAL: Suppress vanilla FIRST, before any other operations
            suppressVanillaF3(minecraft);

            // Then toggle our custom HUD
            F3State.toggle();

            System.out.println("[EssentialF3] F3 toggled! New state: " + F3State.isEnabled());

            // Suppress vanilla again after toggle to be safe
            suppressVanillaF3(minecraft);
        } else if (!hasModifier && event.getAction() == GLFW.GLFW_RELEASE) {
            System.out.println("[EssentialF3] F3 key RELEASED - Current state: " + F3State.isEnabled() + " (no change)");
            // F3 was just released, suppress vanilla
            Minecraft minecraft = Minecraft.getInstance();
            suppressVanillaF3(minecraft);
        } else if (!hasModifier && event.getAction() == GLFW.GLFW_REPEAT) {
            System.out.println("[EssentialF3] F3 key REPEAT - ignoring");
            // F3 is held or repeating - suppress vanilla and don't toggle
            Minecraft minecraft = Minecraft.getInstance();
            suppressVanillaF3(minecraft);
        }
    }

    /**
     * Periodically re-checks that the vanilla overlay stays off
     * Also handles cases where our mod is disabled
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onClientTick(ClientTickEvent.Post event) {
        // Increment tick counter
        tickCounter++;

        // Only check every 5 ticks
        if (tickCounter % 5 == 0) {
            // This runs on every fifth client tick. Render events already suppress every frame, so
            // this check only covers ticks where nothing is rendered.
            Minecraft minecraft = Minecraft.getInstance();

            // When enabled, suppression is unconditional. When disabled, it runs only if vanilla
            // reports showing, so the log line marks a real activation.
            if (F3State.isEnabled()) {
                // We control the overlay - make sure vanilla is off
                suppressVanillaF3(minecraft);
            } else {
                // Our mod is disabled - if vanilla is on anyway, suppress it
                if (minecraft.getDebugOverlay().showDebugScreen()) {
                    suppressVanillaF3(minecraft);
                    System.out.println("[EssentialF3] Suppressed unwanted vanilla F3 activation");
                }
            }
        }
    }

    /**
     * Suppress the vanilla F3 debug overlay
     * Try multiple methods to ensure vanilla never shows alongside ours
     */
    private static void suppressVanillaF3(Minecraft minecraft) {
        try {
            DebugScreenOverlay overlay = minecraft.getDebugOverlay();

            // Method 1: Set field directly
            if (showDebugScreenField != null) {
                // The field is written first because toggleOverlay flips the state rather than
                // setting it. The toggle is used only while the overlay still reports showing, so
                // it can only turn the overlay off.
                showDebugScreenField.setBoolean(overlay, false);
            }

            // Method 2: Use toggle method if field manipulation didn't work
            if (overlay.showDebugScreen()) {
                if (toggleOverlayMethod != null) {
                    toggleOverlayMethod.invoke(overlay);
                } else {
                    overlay.toggleOverlay();
                }
                System.out.println("[EssentialF3] Forcibly turned off vanilla F3");
            }
        } catch (Exception e) {
            // Fallback: DebugOverlayHelper method
            try {
                DebugOverlayHelper.forceHideDebugOverlay();
            } catch (Exception e2) {
                // Last resort: Just try the toggle method
                if (minecraft.getDebugOverlay().showDebugScreen()) {
                    minecraft.getDebugOverlay().toggleOverlay();
                }
            }
        }
    }
}
