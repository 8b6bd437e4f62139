// Stand-in for Forge's config spec: values defined through a Builder, loaded from the mod's TOML file.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.fml.loading.ConfigFile;

public class ForgeConfigSpec extends ConfigFile {
    private ForgeConfigSpec(List<IntEntry> entries) { super(entries); }

    public static class Builder {
        private final List<IntEntry> entries = new ArrayList<>();
        private String[] comment = new String[0];

        public Builder comment(String... lines) { comment = lines; return this; }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            IntEntry e = new IntEntry(path, comment, defaultValue, min, max);
            comment = new String[0];
            entries.add(e);
            return new IntValue(e);
        }

        /** Captures the values defined so far. */
        public ForgeConfigSpec build() { return new ForgeConfigSpec(entries); }
    }

    public static class IntValue {
        private final IntEntry entry;
        IntValue(IntEntry entry) { this.entry = entry; }
        public Integer get() { return entry.get(); }
    }
}
