// Stand-in for the game's compound data tag (entity persistent data).
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putLong(String key, long v) { values.put(key, v); }
    public void putInt(String key, int v) { values.put(key, v); }
    public long getLongOr(String key, long def) { return values.get(key) instanceof Number n ? n.longValue() : def; }
    public int getIntOr(String key, int def) { return values.get(key) instanceof Number n ? n.intValue() : def; }
    public boolean contains(String key) { return values.containsKey(key); }
    public void remove(String key) { values.remove(key); }
    public Set<String> keySet() { return values.keySet(); }
    public boolean isEmpty() { return values.isEmpty(); }
    @Override public String toString() { return values.toString(); }
}
