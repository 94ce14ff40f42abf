package com.bramefen;

import com.bramefen.client.F3State;
import com.bramefen.config.ConfigManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_310;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeEach;

/**
 * Shared fixture: the stand-in game makes one client for the whole run (CustomFontRenderer and the
 * waypoint renderers keep it in static fields) and loads the mod once per loader. The game directory is
 * the build folder (surefire's working directory), so the config file is target/config.
 */
public abstract class GameTest {
    protected static final Path CONFIG = Path.of("config", "valxessentialf3.json");
    protected static String fabricLoadOutput;
    protected static float textScaleAfterLoad;
    private static Main fabric;
    private static Main neoforge;

    protected interface Action {
        void run() throws Exception;
    }

    /** What the game printed, on standard output and error, while the action ran. */
    protected static String capture(Action action) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream out = System.out;
        PrintStream err = System.err;
        PrintStream both = new PrintStream(buffer, true, StandardCharsets.UTF_8);
        System.setOut(both);
        System.setErr(both);
        try {
            action.run();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        String printed = buffer.toString(StandardCharsets.UTF_8);
        out.print(printed);
        return printed;
    }

    /** Runs typed commands in the Fabric-loaded game. */
    protected static String fabric(String... commands) {
        if (fabric == null) {
            fabricLoadOutput = capture(() -> {
                // Written before the load: the client entrypoint must read it.
                Files.createDirectories(CONFIG.getParent());
                Files.writeString(CONFIG, "{\"textScale\": 1.5}");
                fabric = new Main(false, false);
            });
            textScaleAfterLoad = ConfigManager.getTextScale();
        }
        return capture(() -> {
            for (String command : commands) {
                fabric.run(command);
            }
        });
    }

    /** Runs typed commands in the NeoForge-loaded game. */
    protected static String neoforge(String... commands) {
        if (neoforge == null) {
            capture(() -> neoforge = new Main(true, false));
        }
        return capture(() -> {
            for (String command : commands) {
                neoforge.run(command);
            }
        });
    }

    protected static class_310 client() {
        return class_310.method_1551();
    }

    protected static String config() throws IOException {
        return Files.readString(CONFIG);
    }

    /** No world, no screen, the HUD off, English, and a config file with the defaults. */
    @BeforeEach
    void resetGame() throws IOException {
        fabric("leave", "lang en_us");
        client().method_1507(null);
        F3State.setEnabled(false);
        Files.createDirectories(CONFIG.getParent());
        Files.writeString(CONFIG, "{}");
        ConfigManager.load();
    }
}
