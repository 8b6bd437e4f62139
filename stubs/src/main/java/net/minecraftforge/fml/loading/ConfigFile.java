// Stand-in's own: the TOML config-file engine behind both loaders' config specs (read and written with night-config).
package net.minecraftforge.fml.loading;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

public class ConfigFile {
    /** One int value of a spec: key, comment lines, default and range, and the value in use. */
    public static final class IntEntry {
        final String key; final String[] comment; final int def, min, max;
        int value;
        public IntEntry(String key, String[] comment, int def, int min, int max) {
            this.key = key; this.comment = comment; this.def = def; this.min = min; this.max = max; this.value = def;
        }
        public int get() { return value; }
    }

    private final List<IntEntry> entries;

    protected ConfigFile(List<IntEntry> entries) { this.entries = List.copyOf(entries); }

    /** Reads the file (writing it with the defaults when missing); a missing, mistyped or out-of-range value is
     *  reset to its default and the file rewritten. */
    public void load(Path file) {
        try {
            CommentedConfig read = null;
            if (Files.exists(file)) try (Reader r = Files.newBufferedReader(file)) { read = TomlFormat.instance().createParser().parse(r); }
            boolean rewrite = read == null;
            for (IntEntry e : entries) {
                Object v = read == null ? null : read.get(e.key);
                boolean ok = (v instanceof Integer || v instanceof Long) && ((Number) v).longValue() >= e.min && ((Number) v).longValue() <= e.max;
                e.value = ok ? ((Number) v).intValue() : e.def;
                rewrite |= !ok;
            }
            if (rewrite) {
                CommentedConfig out = TomlFormat.newConfig();
                for (IntEntry e : entries) {
                    out.set(e.key, e.value);
                    String range = "Range: " + e.min + " ~ " + e.max;
                    out.setComment(e.key, e.comment.length == 0 ? range : String.join("\n", e.comment) + "\n" + range);
                }
                Files.createDirectories(file.toAbsolutePath().getParent());
                TomlFormat.instance().createWriter().write(out, file, WritingMode.REPLACE);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("config " + file, e);
        }
    }
}
