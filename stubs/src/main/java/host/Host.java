// Stand-in host (replaces Forge's FML mod loading + the single-player integrated server): boots cursedfate and the mod, the client and the server; API for drivers and tests.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public final class Host {
    public static final String CONSOLE_PLAYER = "Dev";
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    private static final Map<String, Object> MODS = new LinkedHashMap<>();
    private static boolean modsLoaded;
    private static MinecraftServer server;
    private static ServerPlayer localPlayer;

    private Host() { }

    public static Path gameDir() { return Path.of(System.getProperty("host.gameDir", "run")); }

    /** Boots once per JVM: mods, subscribers, client; then (again after stop()) the server and the console player. */
    public static synchronized void start() {
        if (!modsLoaded) {
            loadMods();
            modsLoaded = true;
            Minecraft.m_91087_().initClient();
        }
        if (server == null) {
            server = new MinecraftServer(gameDir());
            server.start();
            localPlayer = addPlayer(CONSOLE_PLAYER, 4);
            Minecraft.m_91087_().joinWorld(localPlayer);
        }
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop();
        server = null;
        localPlayer = null;
    }

    public static MinecraftServer server() { return server; }
    public static ServerLevel level() { return server.m_129783_(); }
    public static ServerPlayer localPlayer() { return localPlayer; }
    public static Minecraft client() { return Minecraft.m_91087_(); }
    /** Constructed @Mod instances by mod id. */
    public static Map<String, Object> mods() { return Collections.unmodifiableMap(MODS); }

    public static ServerPlayer addPlayer(String name, int permissionLevel) {
        ServerPlayer player = server.addPlayer(name);
        player.setPermissionLevel(permissionLevel);
        return player;
    }

    public static void removePlayer(ServerPlayer player) { server.removePlayer(player); }

    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) server.tick();
    }

    /** Runs a command line (with or without the leading '/') as the player; returns the command's result (0 = failed). */
    public static int runCommand(ServerPlayer player, String line) {
        String command = line.startsWith("/") ? line.substring(1) : line;
        return server.m_129892_().m_230957_(player.m_20203_(), command);
    }

    // ---- Forge-style mod loading ----

    private record Scanned(String className, String modId, AnnotationNode subscriber) { }

    private static void loadMods() {
        List<Scanned> stubs = new ArrayList<>(), mod = new ArrayList<>();
        Path stubRoot = rootOf(Host.class.getProtectionDomain().getCodeSource().getLocation());
        scan(stubRoot, stubs);
        try {
            Enumeration<URL> tomls = ClassLoader.getSystemClassLoader().getResources("META-INF/mods.toml");
            while (tomls.hasMoreElements()) {
                String url = tomls.nextElement().toString();
                // For a jar the resource URL reads like jar:file:/x.jar!/META-INF/mods.toml;
                // cutting off the mods.toml part, the leading "jar:" and the trailing "!/" leaves
                // file:/x.jar, which rootOf turns into the jar's path.
                String root = url.substring(0, url.length() - "META-INF/mods.toml".length());
                if (root.startsWith("jar:")) root = root.substring(4, root.length() - 2); // jar:file:/x.jar!/
                Path path = rootOf(new URL(root));
                if (!path.equals(stubRoot)) scan(path, mod);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // The order is fixed instead of following declared dependencies: cursedfate first by its
        // class name, then stub @Mod classes only when the stub ModList reports their id loaded,
        // then the mod's own; construct ignores an id it already holds, so the first class per id
        // wins.
        construct("cursedfate", "cursedfate.CursedfateMod");
        for (Scanned s : stubs) if (s.modId != null && ModList.get().isLoaded(s.modId)) construct(s.modId, s.className);
        for (Scanned s : mod) if (s.modId != null) construct(s.modId, s.className);
        subscribe(stubs);
        subscribe(mod);
    }

    private static void construct(String modId, String className) {
        if (MODS.containsKey(modId)) return;
        ModLoadingContext.get().setActiveModId(modId);
        try {
            Constructor<?> c = Class.forName(className).getDeclaredConstructor();
            c.setAccessible(true);
            MODS.put(modId, c.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("constructing mod " + modId + " (" + className + ")", e);
        } finally {
            ModLoadingContext.get().setActiveModId(null);
        }
    }

    /** Forge's AutomaticEventSubscriber: each @Mod.EventBusSubscriber class whose mod is present and whose dists include CLIENT. */
    private static void subscribe(List<Scanned> scanned) {
        for (Scanned s : scanned) {
            if (s.subscriber == null) continue;
            String modId = (String) value(s.subscriber, "modid", "");
            if (modId.isEmpty()) modId = owningModId(s.className, scanned);
            if (modId != null && !ModList.get().isLoaded(modId)) continue;
            @SuppressWarnings("unchecked")
            List<String[]> dists = (List<String[]>) value(s.subscriber, "value", null);
            // ASM stores an enum value as a two-element array of descriptor and constant name, so
            // d[1] is a name such as "CLIENT"; when value is absent it means the annotation's
            // default of both dists, which includes the client.
            if (dists != null && dists.stream().noneMatch(d -> d[1].equals("CLIENT"))) continue;
            String[] bus = (String[]) value(s.subscriber, "bus", null);
            IEventBus target = bus != null && bus[1].equals("MOD") ? FMLJavaModLoadingContext.get().getModEventBus() : MinecraftForge.EVENT_BUS;
            try {
                target.register(Class.forName(s.className));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Mod id of the @Mod class whose package is the longest prefix of the class's package (null if none). */
    private static String owningModId(String className, List<Scanned> scanned) {
        String best = null;
        int bestLength = -1;
        for (Scanned m : scanned) {
            if (m.modId == null) continue;
            String pkg = m.className.substring(0, m.className.lastIndexOf('.') + 1);
            if (className.startsWith(pkg) && pkg.length() > bestLength) { best = m.modId; bestLength = pkg.length(); }
        }
        return best;
    }

    /**
     * AnnotationNode.values alternates name and value and holds only values written at the use
     * site, never the annotation's defaults, so each caller passes the default it needs as the
     * fallback.
     */
    private static Object value(AnnotationNode a, String name, Object fallback) {
        if (a.values != null) for (int i = 0; i < a.values.size(); i += 2) if (a.values.get(i).equals(name)) return a.values.get(i + 1);
        return fallback;
    }

    private static Path rootOf(URL url) {
        try {
            return Path.of(url.toURI());
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads every class of a class path root (directory or jar) with ASM, keeping @Mod and @Mod.EventBusSubscriber classes. */
    private static void scan(Path root, List<Scanned> out) {
        // A null resource in try-with-resources is simply not closed, so a directory root opens no
        // file system.
        try (FileSystem jar = Files.isDirectory(root) ? null : FileSystems.newFileSystem(root);
             Stream<Path> files = Files.walk(jar == null ? root : jar.getPath("/"))) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                ClassNode node = new ClassNode();
                try (InputStream in = Files.newInputStream(file)) {
                    new ClassReader(in).accept(node, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
                }
                if (node.visibleAnnotations == null) continue;
                String modId = null;
                AnnotationNode subscriber = null;
                for (AnnotationNode a : node.visibleAnnotations) {
                    if (a.desc.equals(MOD)) modId = (String) value(a, "value", null);
                    if (a.desc.equals(SUBSCRIBER)) subscriber = a;
                }
                if (modId != null || subscriber != null) out.add(new Scanned(node.name.replace('/', '.'), modId, subscriber));
            }
            out.sort(java.util.Comparator.comparing(Scanned::className));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
