// Stand-in for the game's compound data tag (entity persistent data).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putLong(String key, long v) { values.put(key, v); }
    public long getLongOr(String key, long def) { return values.get(key) instanceof Number n ? n.longValue() : def; }
    @Override public String toString() { return values.toString(); }
}
