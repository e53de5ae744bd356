// Stand-in for the game's DynamicRegistryManager (net.minecraft.registry.DynamicRegistryManager).
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Unlike the game, which builds these registries for each server from its loaded data packs, this
 * stub is one shared instance made on first use and holds only the enchantment, item, block and
 * attribute registries. Enchantments come from every data/<namespace>/enchantment/<path>.json in
 * class path folders and jars, including jars named in a manifest Class-Path. Only max_level is
 * read (1 when absent), and the first file seen for an id wins. Piercing, multishot, unbreaking,
 * mending and wind_burst then get fixed max levels if no file gave them.
 */
public interface class_5455 extends class_7225.class_7874 {
    static class_5455 get() { return Impl.INSTANCE; }

    <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key);

    final class Impl implements class_5455 {
        private static final Pattern ENCHANTMENT = Pattern.compile("data/([a-z0-9_.-]+)/enchantment/([a-z0-9_./-]+)\\.json");
        private static final class_5455 INSTANCE = new Impl();
        private final class_2370<class_1887> enchantments = new class_2370<>(class_7924.field_41265);
        private final Set<Path> scanned = new HashSet<>();
        private final Map<class_5321<?>, class_2378<?>> registries = Map.of(class_7924.field_41265, enchantments,
                class_7924.field_41197, class_7923.field_41178, class_7924.field_41254, class_7923.field_41175, class_7924.field_41251, class_7923.field_41190);

        private Impl() {
            for (Path root : classPathRoots()) scan(root);
            for (String vanilla : "piercing=4 multishot=1 unbreaking=3 mending=1 wind_burst=3".split(" ")) {
                class_2960 id = class_2960.method_60656(vanilla.substring(0, vanilla.indexOf('=')));
                int maxLevel = Integer.parseInt(vanilla.substring(vanilla.indexOf('=') + 1));
                if (enchantments.get(id) == null) enchantments.add(class_5321.method_29179(class_7924.field_41265, id), new class_1887(maxLevel));
            }
        }

        @SuppressWarnings("unchecked")
        @Override public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
            class_2378<?> registry = registries.get(key);
            if (registry == null) throw new IllegalStateException("Missing registry: " + key);
            return (class_2378<E>) registry;
        }

        private static Set<Path> classPathRoots() {
            Set<Path> roots = new LinkedHashSet<>();
            try {
                ClassLoader loader = Thread.currentThread().getContextClassLoader();
                Enumeration<URL> urls = (loader != null ? loader : class_5455.class.getClassLoader()).getResources("data");
                while (urls.hasMoreElements()) {
                    String url = urls.nextElement().toString();
                    if (url.startsWith("file:")) roots.add(Path.of(URI.create(url)).getParent());
                    else if (url.startsWith("jar:file:")) roots.add(Path.of(URI.create(url.substring(4, url.indexOf("!/")))));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator))
                if (!entry.isEmpty()) roots.add(Path.of(entry).toAbsolutePath());
            return roots;
        }

        private void scan(Path root) {
            if (!scanned.add(root)) return;
            try {
                if (Files.isDirectory(root)) {
                    Path data = root.resolve("data");
                    if (!Files.isDirectory(data)) return;
                    try (Stream<Path> files = Files.walk(data)) {
                        for (Path file : (Iterable<Path>) files::iterator) {
                            String name = root.relativize(file).toString().replace(File.separatorChar, '/');
                            if (ENCHANTMENT.matcher(name).matches()) try (InputStream in = Files.newInputStream(file)) { register(name, in); }
                        }
                    }
                } else if (Files.isRegularFile(root) && root.toString().endsWith(".jar")) {
                    try (JarFile jar = new JarFile(root.toFile())) {
                        for (JarEntry entry : (Iterable<JarEntry>) jar.stream()::iterator)
                            if (ENCHANTMENT.matcher(entry.getName()).matches()) try (InputStream in = jar.getInputStream(entry)) { register(entry.getName(), in); }
                        Manifest manifest = jar.getManifest();
                        String classPath = manifest == null ? null : manifest.getMainAttributes().getValue("Class-Path");
                        if (classPath != null) for (String ref : classPath.trim().split("\\s+")) {
                            URI uri = root.toUri().resolve(ref);
                            if ("file".equals(uri.getScheme())) scan(Path.of(uri));
                        }
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read data packs in " + root, e);
            }
        }

        private void register(String name, InputStream in) {
            Matcher m = ENCHANTMENT.matcher(name);
            if (!m.matches()) return;
            class_2960 id = class_2960.method_60655(m.group(1), m.group(2));
            if (enchantments.get(id) != null) return;
            JsonElement maxLevel = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().get("max_level");
            enchantments.add(class_5321.method_29179(class_7924.field_41265, id), new class_1887(maxLevel == null ? 1 : maxLevel.getAsInt()));
        }
    }
}
