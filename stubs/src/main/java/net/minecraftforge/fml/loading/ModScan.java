// Stand-in's own: finds mods on the class path by their toml and lists the classes of the entry holding it (both loaders).
package net.minecraftforge.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ModScan {
    /** One mod as its toml declares it. */
    public record ModDecl(String modId, String version) {}

    /** A class-path entry (directory or jar) that carries the loader's toml. */
    public record ModFile(Path root, List<ModDecl> mods, List<Class<?>> classes) {}

    private ModScan() {}

    public static List<ModFile> find(String tomlPath) {
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = ModScan.class.getClassLoader();
        List<ModFile> files = new ArrayList<>();
        try {
            for (URL url : Collections.list(cl.getResources(tomlPath))) {
                Config toml;
                try (Reader r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) { toml = TomlFormat.instance().createParser().parse(r); }
                List<ModDecl> mods = new ArrayList<>();
                List<Config> declared = toml.get("mods");
                if (declared != null) for (Config m : declared) mods.add(new ModDecl(m.get("modId"), String.valueOf((Object) m.get("version"))));
                Path root = rootOf(url, tomlPath);
                List<Class<?>> classes = new ArrayList<>();
                for (String name : classNames(root)) {
                    try { classes.add(Class.forName(name, false, cl)); } catch (ClassNotFoundException | LinkageError ignored) { }
                }
                files.add(new ModFile(root, mods, classes));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return files;
    }

    private static Path rootOf(URL url, String tomlPath) {
        String s = url.toString();
        try {
            if (s.startsWith("jar:")) return Paths.get(new URL(s.substring(4, s.indexOf("!/"))).toURI());
            Path p = Paths.get(url.toURI());
            for (int i = tomlPath.split("/").length; i > 0; i--) p = p.getParent();
            return p;
        } catch (Exception e) {
            throw new IllegalStateException("cannot locate the class-path entry of " + s, e);
        }
    }

    private static List<String> classNames(Path root) throws IOException {
        List<String> names = new ArrayList<>();
        if (Files.isDirectory(root)) {
            try (Stream<Path> walk = Files.walk(root)) {
                walk.filter(p -> p.toString().endsWith(".class"))
                    .forEach(p -> names.add(className(root.relativize(p).toString().replace('\\', '/'))));
            }
        } else {
            try (ZipFile zip = new ZipFile(root.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) if (e.getName().endsWith(".class")) names.add(className(e.getName()));
            }
        }
        names.removeIf(n -> n.endsWith("module-info") || n.endsWith("package-info"));
        return names;
    }

    private static String className(String entry) {
        return entry.substring(0, entry.length() - ".class".length()).replace('/', '.');
    }
}
