// Stand-in game: does the host's part for the mod and no more. It makes the client with a GLFW window, loads the mod as
// Fabric Loader does (mixins at HEAD, then the "main" and "client" entrypoints) or, with the argument "neoforge", registers
// its @EventBusSubscriber classes on a NeoForge event bus, and then runs the commands typed on standard input.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1041;
import net.minecraft.class_11910;
import net.minecraft.class_1132;
import net.minecraft.class_304;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_642;
import net.minecraft.class_746;
import net.minecraft.class_9779;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import org.lwjgl.glfw.GLFW;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class Main {
    private record Injection(String target, String method, Method handler) {
    }

    private static final List<Injection> INJECTIONS = new ArrayList<>();
    /** One client for the whole run, as the mod keeps it in static fields. */
    private static Minecraft client;

    private final boolean neoforge;
    private final class_332 context = new class_332();
    private final class_9779 tickCounter = new class_9779() { };
    private final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    private final FabricClientCommandSource commandSource = new FabricClientCommandSource();
    private IEventBus bus;

    public static void main(String[] args) throws Exception {
        Main game = new Main(Arrays.asList(args).contains("neoforge"), true);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                game.run(line.trim());
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }
    }

    /** Makes the client on first use, with a GLFW window when window is true, and loads the mod. */
    public Main(boolean neoforge, boolean window) throws Exception {
        this.neoforge = neoforge;
        if (client == null) {
            client = new Minecraft(window ? openWindow() : new class_1041(0L, 854, 480, 2));
            long handle = client.method_22683().handle;
            if (handle != 0L) {
                GLFW.glfwSetMouseButtonCallback(handle, (w, button, action, mods) -> client.field_1729.method_1601(w, new class_11910(button, mods), action));
                GLFW.glfwSetCursorPosCallback(handle, (w, x, y) -> client.field_1729.method_1600(w, x, y));
            }
        }
        List<JsonObject> mods = new ArrayList<>();
        List<Path> roots = new ArrayList<>();
        for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
            mods.add(read(url.openStream()));
            if (url.getProtocol().equals("file")) {
                roots.add(Path.of(url.toURI()).getParent());
            }
        }
        if (neoforge) {
            loadNeoForge(roots);
        } else {
            loadFabric(mods);
        }
    }

    private static class_1041 openWindow() {
        if (!GLFW.glfwInit()) {
            throw new IllegalStateException("GLFW could not start: no display (start the game under Xvfb)");
        }
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        long handle = GLFW.glfwCreateWindow(854, 480, "Minecraft 1.21.10", 0L, 0L);
        if (handle == 0L) {
            throw new IllegalStateException("GLFW could not open the window");
        }
        return new class_1041(handle, 854, 480, 2);
    }

    private void loadFabric(List<JsonObject> mods) throws Exception {
        ClassLoader loader = Main.class.getClassLoader();
        for (JsonObject mod : mods) {
            for (JsonElement config : mod.has("mixins") ? mod.getAsJsonArray("mixins") : List.<JsonElement>of()) {
                applyMixins(read(loader.getResourceAsStream(config.getAsString())));
            }
        }
        for (String kind : new String[] {"main", "client"}) {
            for (JsonObject mod : mods) {
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                for (JsonElement entrypoint : entrypoints.has(kind) ? entrypoints.getAsJsonArray(kind) : List.<JsonElement>of()) {
                    // Each entrypoint must be a plain class name with a no-argument constructor;
                    // Fabric Loader also accepts adapter objects and Class::field or Class::method
                    // references, which this loop does not handle.
                    Object instance = Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance();
                    if (kind.equals("main")) {
                        ((ModInitializer) instance).onInitialize();
                    } else {
                        ((ClientModInitializer) instance).onInitializeClient();
                    }
                }
            }
        }
        // Client commands are registered once, at load, with null for the registry access, whereas
        // Fabric passes a real CommandRegistryAccess to this callback.
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
    }

    /** Registers the @Inject methods of the config's mixins that inject at HEAD. */
    private static void applyMixins(JsonObject config) throws Exception {
        String pkg = config.get("package").getAsString();
        for (String side : new String[] {"mixins", "client"}) {
            for (JsonElement name : config.has(side) ? config.getAsJsonArray(side) : List.<JsonElement>of()) {
                Class<?> mixin = Class.forName(pkg + "." + name.getAsString());
                for (String target : mixinTargets(mixin)) {
                    for (Method handler : mixin.getDeclaredMethods()) {
                        Inject inject = handler.getAnnotation(Inject.class);
                        // Only handlers whose every @At is HEAD are kept; injections at any other
                        // point, and injector kinds other than @Inject, are never run, unlike
                        // Mixin, which weaves them all into the target's bytecode.
                        if (inject != null && Arrays.stream(inject.at()).allMatch(at -> at.value().equals("HEAD"))) {
                            for (String method : inject.method()) {
                                INJECTIONS.add(new Injection(target, method, handler));
                            }
                        }
                    }
                }
            }
        }
    }

    /** The classes named by @Mixin, which is kept only in the class file. */
    private static List<String> mixinTargets(Class<?> mixin) throws IOException {
        List<String> targets = new ArrayList<>();
        try (InputStream in = mixin.getClassLoader().getResourceAsStream(mixin.getName().replace('.', '/') + ".class")) {
            new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    return !descriptor.equals("Lorg/spongepowered/asm/mixin/Mixin;") ? null : new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public AnnotationVisitor visitArray(String name) {
                            return name.equals("value") ? this : null;
                        }

                        @Override
                        public void visit(String name, Object value) {
                            targets.add(((Type) value).getClassName());
                        }
                    };
                }
            }, ClassReader.SKIP_CODE);
        }
        return targets;
    }

    /**
     * Called at the head of a stand-in method: runs each injection that targets it on a new mixin instance whose @Shadow
     * fields hold the target's values.
     */
    public static void head(Object target, String method, String descriptor, Object... args) {
        for (Injection injection : INJECTIONS) {
            if (injection.target().equals(target.getClass().getName())
                    && (injection.method().equals(method + descriptor) || injection.method().equals(method))) {
                try {
                    Class<?> mixinClass = injection.handler().getDeclaringClass();
                    Object mixin = mixinClass.getDeclaredConstructor().newInstance();
                    // @Shadow fields are copied into a fresh mixin instance before each call, so a
                    // handler that writes one changes only that copy. In Mixin, a shadow field is
                    // the target's own field. Only fields declared on the target's exact class are
                    // found here.
                    for (Field field : mixinClass.getDeclaredFields()) {
                        if (field.isAnnotationPresent(Shadow.class)) {
                            Field shadowed = target.getClass().getDeclaredField(field.getName());
                            shadowed.setAccessible(true);
                            field.setAccessible(true);
                            field.set(mixin, shadowed.get(target));
                        }
                    }
                    Object[] withCallback = Arrays.copyOf(args, args.length + 1);
                    // The callback is built with false for cancellable, whatever the @Inject says,
                    // and head() hands nothing back to its caller. The target method therefore
                    // always carries on, unlike Mixin, where cancelling a cancellable callback
                    // returns from it.
                    withCallback[args.length] = new CallbackInfo(method, false);
                    injection.handler().setAccessible(true);
                    injection.handler().invoke(mixin, withCallback);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Mixin " + injection + " could not run", e);
                }
            }
        }
    }

    /** Registers every class of the mod annotated @EventBusSubscriber for the client on a new event bus. */
    private void loadNeoForge(List<Path> roots) throws Exception {
        // All subscribers share this one bus, while NeoForge keeps a mod bus apart from
        // NeoForge.EVENT_BUS, where tick, input and GUI render events are posted.
        bus = BusBuilder.builder().build();
        for (Path root : roots) {
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(file).toString().replace(".class", "").replace('/', '.');
                    Class<?> type = Class.forName(name, false, Main.class.getClassLoader());
                    EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                    // Only classes under directory roots are scanned, so a subscriber packed in a
                    // jar on the class path is never registered. The annotation's modid is not
                    // checked either.
                    if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                        bus.register(type);
                    }
                }
            }
        }
    }

    /** Runs one typed command. */
    public void run(String line) {
        String[] words = line.split(" ");
        String rest = line.indexOf(' ') < 0 ? "" : line.substring(line.indexOf(' ') + 1);
        if (client.method_22683().handle != 0L) {
            GLFW.glfwPollEvents();
        }
        switch (words[0]) {
            case "join" -> join(words[1].equals("server") ? words[2] : null);
            case "leave" -> {
                client.field_1687 = null;
                client.field_1724 = null;
                client.server = null;
                client.serverEntry = null;
                client.networkHandler = null;
                System.out.println("left the world");
            }
            case "player" -> {
                class_746 player = client.field_1724;
                player.x = Double.parseDouble(words[1]);
                player.y = Double.parseDouble(words[2]);
                player.z = Double.parseDouble(words[3]);
                player.yaw = words.length > 4 ? Float.parseFloat(words[4]) : player.yaw;
            }
            case "time" -> client.field_1687.time = Long.parseLong(words[1]);
            case "biome" -> client.field_1687.biome = words[1];
            case "dimension" -> client.field_1687.dimension = words[1];
            case "lang" -> client.field_1690.field_1883 = words[1];
            case "allow" -> {
                client.field_1724.creative = words[1].equals("creative");
                client.field_1724.spectator = words[1].equals("spectator");
                client.field_1724.permissionLevel = words[1].equals("op") ? 4 : 0;
            }
            case "key" -> key(words[1].matches("F\\d+") ? GLFW.GLFW_KEY_F1 - 1 + Integer.parseInt(words[1].substring(1)) : Integer.parseInt(words[1]),
                words.length > 2 ? Integer.parseInt(words[2]) : 0);
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    tick();
                }
            }
            case "frame" -> frame();
            case "chat" -> chat(rest);
            case "click" -> widget(class_4185.class, rest).method_25306();
            case "type" -> widget(class_342.class, "").method_1852(rest);
            case "slide" -> widget(class_357.class, "").method_25347(Double.parseDouble(rest));
            case "esc" -> {
                if (client.field_1755 != null && client.field_1755.method_25422()) {
                    client.field_1755.method_25419();
                }
            }
            default -> System.out.println("unknown command: " + line);
        }
    }

    private void join(String server) {
        client.field_1687 = new class_638();
        client.field_1724 = new class_746(0, 64, 0, 0);
        client.server = server == null ? new class_1132() : null;
        client.serverEntry = server == null ? null : new class_642(server);
        client.networkHandler = new class_634();
        System.out.println("joined " + (server == null ? "singleplayer" : "server " + server));
    }

    /** Presses and releases a key: key bindings count the press (Fabric), or the game's key events are posted (NeoForge). */
    private void key(int key, int modifiers) {
        for (int action : new int[] {GLFW.GLFW_PRESS, GLFW.GLFW_RELEASE}) {
            if (!neoforge) {
                if (action == GLFW.GLFW_PRESS) {
                    class_304.method_1420(key);
                }
            } else {
                if (key == GLFW.GLFW_KEY_F3 && action == GLFW.GLFW_PRESS) {
                    client.getDebugOverlay().toggleOverlay();
                }
                bus.post(new InputEvent.Key(key, action, modifiers));
            }
        }
    }

    private void tick() {
        if (client.field_1687 != null) {
            client.field_1687.time++;
        }
        if (neoforge) {
            bus.post(new ClientTickEvent.Post());
        } else {
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
        client.field_1713.flush();
    }

    /** One frame: the HUD, then the open screen with the mouse position in scaled coordinates. */
    private void frame() {
        client.recordFrame();
        if (neoforge) {
            bus.post(new RenderGuiEvent.Pre(context, tickCounter));
            if (client.getDebugOverlay().showDebugScreen()) {
                System.out.println("vanilla debug overlay drawn");
            }
            bus.post(new RenderGuiEvent.Post(context, tickCounter));
        } else {
            HudRenderCallback.EVENT.invoker().onHudRender(context, tickCounter);
        }
        class_437 screen = client.field_1755;
        if (screen != null) {
            class_1041 window = client.method_22683();
            screen.method_25394(context, (int) (client.field_1729.method_1603() * window.method_4486() / window.method_4480()),
                (int) (client.field_1729.method_1604() * window.method_4502() / window.method_4507()), 0f);
        }
    }

    private void chat(String text) {
        if (!text.startsWith("/")) {
            System.out.println("chat: " + text);
            return;
        }
        try {
            dispatcher.execute(text.substring(1), commandSource);
        } catch (IllegalArgumentException e) {
            System.out.println("error: " + e.getMessage());
        }
    }

    /** The open screen's first widget of that type whose message holds the label. */
    private <T extends class_339> T widget(Class<T> type, String label) {
        if (client.field_1755 == null) {
            throw new IllegalStateException("no screen is open");
        }
        for (class_339 child : client.field_1755.method_25396()) {
            if (type.isInstance(child) && child.method_25369().getString().contains(label)) {
                return type.cast(child);
            }
        }
        throw new IllegalArgumentException("no " + type.getSimpleName() + " holding \"" + label + "\" on " + client.field_1755.getClass().getSimpleName());
    }

    private static JsonObject read(InputStream in) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
