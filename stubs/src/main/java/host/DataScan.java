// Host helper (the resource manager's role for the stand-ins): lists data/<ns>/<dir>/**.json on the class path.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceLocation;

public final class DataScan {
    private DataScan() {}

    /** Every data/<ns>/<dir>/<name>.json, per id in class path order (one JSON per root that has it). */
    public static Map<ResourceLocation, List<JsonElement>> list(String dir) {
        Map<ResourceLocation, List<JsonElement>> out = new LinkedHashMap<>();
        // Nothing overrides anything here: each root that has a file adds its JSON to that id's
        // list in class path order, where the game's JSON reload listeners use only the file from
        // the highest-priority pack.
        for (Root root : roots()) {
            for (Map.Entry<String, String> e : root.files().entrySet()) {
                String p = e.getKey();
                String[] parts = p.split("/", 3); // data, ns, rest
                if (parts.length < 3 || !parts[2].startsWith(dir + "/") || !p.endsWith(".json")) continue;
                String name = parts[2].substring(dir.length() + 1, parts[2].length() - 5);
                ResourceLocation id = ResourceLocation.m_135820_(parts[1] + ":" + name);
                if (id == null) continue;
                // A file that is not valid JSON makes parseString throw out of list and ends the
                // whole scan, where the game's JSON reload listener logs the bad file and carries
                // on.
                out.computeIfAbsent(id, k -> new ArrayList<>()).add(JsonParser.parseString(e.getValue()));
            }
        }
        return out;
    }

    private interface Root { Map<String, String> files(); }

    private static List<Root> roots() {
        Set<String> seen = new LinkedHashSet<>();
        List<Root> roots = new ArrayList<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) loader = DataScan.class.getClassLoader();
        try {
            Enumeration<URL> urls = loader.getResources("data");
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) addDir(Paths.get(url.toURI()).getParent(), seen, roots);
                else if ("jar".equals(url.getProtocol()))
                    addJar(new File(((JarURLConnection) url.openConnection()).getJarFileURL().toURI()), seen, roots);
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot scan class path for data", e);
        }
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (entry.isEmpty()) continue;
            File f = new File(entry);
            if (f.isDirectory()) addDir(f.toPath(), seen, roots);
            else if (f.isFile() && entry.endsWith(".jar")) addJar(f, seen, roots);
        }
        return roots;
    }

    private static void addDir(Path base, Set<String> seen, List<Root> roots) {
        Path data = base.resolve("data");
        if (!Files.isDirectory(data) || !seen.add(base.toAbsolutePath().normalize().toString())) return;
        roots.add(() -> {
            Map<String, String> files = new LinkedHashMap<>();
            try (Stream<Path> walk = Files.walk(data)) {
                for (Path p : (Iterable<Path>) walk.filter(Files::isRegularFile).sorted()::iterator)
                    files.put(base.relativize(p).toString().replace(File.separatorChar, '/'), Files.readString(p));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return files;
        });
    }

    private static void addJar(File jar, Set<String> seen, List<Root> roots) {
        if (!seen.add(jar.getAbsolutePath())) return;
        roots.add(() -> {
            Map<String, String> files = new LinkedHashMap<>();
            try (JarFile jf = new JarFile(jar)) {
                for (JarEntry je : (Iterable<JarEntry>) jf.stream().filter(j -> !j.isDirectory() && j.getName().startsWith("data/")).sorted((a, b) -> a.getName().compareTo(b.getName()))::iterator) {
                    try (InputStream in = jf.getInputStream(je)) {
                        files.put(je.getName(), new String(in.readAllBytes(), StandardCharsets.UTF_8));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return files;
        });
    }
}
