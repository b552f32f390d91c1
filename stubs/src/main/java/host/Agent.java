// Stand-in host (replaces Forge's ModLauncher + MixinLaunchPlugin): java agent that applies the mod's mixins at class load.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.jar.Manifest;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Agent implements ClassFileTransformer {
    /** Internal-name prefixes of classes that are never woven. */
    private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
        "org/objectweb/asm/", "com/google/", "org/junit/", "junit/", "org/opentest4j/", "org/apiguardian/",
        "org/apache/maven/", "org/codehaus/plexus/", "org/slf4j/", "io/netty/", "com/electronwill/", "org/joml/", "host/"};
    private static IMixinTransformer transformer;
    private static final ThreadLocal<Boolean> BUSY = new ThreadLocal<>();

    public static void premain(String args, Instrumentation inst) {
        PrintStream out = System.out;
        System.setOut(System.err); // Mixin's banner must not reach stdout (surefire's fork channel)
        try {
            MixinBootstrap.init();
            for (String config : configNames(args)) Mixins.addConfiguration(config);
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            // The environment is moved through INIT to DEFAULT at once by invoking the
            // non-accessible gotoPhase reflectively, so the transformer created below already
            // works in the DEFAULT phase.
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            if (HostMixinService.factory == null) throw new IllegalStateException("Mixin offered no transformer factory (is host.HostMixinService the active service?)");
            transformer = HostMixinService.factory.createTransformer();
            // Warm-up: selects and prepares the configs (and loads their plugins) before any class is woven.
            try (InputStream in = ClassLoader.getSystemResourceAsStream("host/Agent.class")) {
                transformer.transformClassBytes("host.Agent", "host.Agent", in.readAllBytes());
            }
            // Classes defined before the transformer is added are never passed to transform, so
            // their names are recorded here for isClassLoaded.
            for (Class<?> c : inst.getAllLoadedClasses()) HostMixinService.LOADED.add(c.getName());
            inst.addTransformer(new Agent());
        } catch (Throwable t) {
            System.err.println("[host.Agent] mixin setup failed");
            t.printStackTrace();
            System.exit(1);
        } finally {
            System.setOut(out);
        }
    }

    /** Config names from the agent argument, else from MixinConfigs of every manifest on the class path. */
    static Set<String> configNames(String args) throws IOException {
        Set<String> names = new LinkedHashSet<>();
        if (args != null && !args.isBlank()) {
            for (String s : args.split(",")) if (!s.isBlank()) names.add(s.trim());
            return names;
        }
        Enumeration<URL> manifests = ClassLoader.getSystemClassLoader().getResources("META-INF/MANIFEST.MF");
        while (manifests.hasMoreElements()) {
            try (InputStream in = manifests.nextElement().openStream()) {
                String attr = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                if (attr != null) for (String s : attr.split(",")) if (!s.isBlank()) names.add(s.trim());
            }
        }
        return names;
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain pd, byte[] bytes) {
        if (name == null) return null;
        String dotted = name.replace('/', '.');
        HostMixinService.LOADED.add(dotted);
        // Only classes defined by the system class loader are woven, and a redefined or
        // retransformed class is never woven again; its name was still recorded above.
        if (loader != ClassLoader.getSystemClassLoader() || redefined != null) return null;
        for (String p : SKIP) if (name.startsWith(p)) return null;
        if (BUSY.get() != null) {
            System.err.println("[host.Agent] " + dotted + " loaded while weaving another class: left unwoven");
            return null;
        }
        BUSY.set(Boolean.TRUE);
        try {
            byte[] out;
            synchronized (Agent.class) { out = transformer.transformClassBytes(dotted, dotted, bytes); }
            return out == bytes ? null : out;
        } catch (Throwable t) {
            // The JVM would swallow this and define the unwoven class: report it and refuse the class instead.
            System.err.println("[host.Agent] weaving " + dotted + " failed; class refused");
            t.printStackTrace();
            return new byte[] {0}; // not a class file: the load fails with ClassFormatError
        } finally {
            BUSY.remove();
        }
    }
}
