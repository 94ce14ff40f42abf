// Stand-in for Minecraft's client (MinecraftClient, class_310): the state the mod reads, kept by the stand-in game.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_310 {
    private static class_310 instance;

    public class_437 field_1755;
    public class_746 field_1724;
    public class_638 field_1687;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    public final class_309 field_1774 = new class_309();
    public final class_312 field_1729 = new class_312(this);
    public final class_702 field_1713 = new class_702();

    /** Set by the stand-in game when a world is joined or left. */
    public class_1132 server;
    public class_642 serverEntry;
    public class_634 networkHandler;

    private final class_1041 window;
    private final Deque<Long> frameTimes = new ArrayDeque<>();

    public class_310(class_1041 window) {
        this.window = window;
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Sets the screen and, as the game does, initialises it with the window's scaled size. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        System.out.println(screen == null ? "screen closed" : "screen opened: " + screen.getClass().getSimpleName());
        if (screen != null) {
            screen.method_25423(this, window.method_4486(), window.method_4502());
        }
    }

    public class_1041 method_22683() {
        return window;
    }

    /** Counts a rendered frame for method_47599. */
    public void recordFrame() {
        long now = System.currentTimeMillis();
        frameTimes.addLast(now);
        while (frameTimes.peekFirst() < now - 1000) {
            frameTimes.removeFirst();
        }
    }

    /** Frames rendered in the last second. */
    public int method_47599() {
        return frameTimes.size();
    }

    public class_1132 method_1576() {
        return server;
    }

    public class_642 method_1558() {
        return serverEntry;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    /** True while the integrated (singleplayer) server runs. */
    public boolean method_1542() {
        return server != null;
    }
}
