// Stand-in for the game's registry: ids and numeric ids of registered values.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> keys = new IdentityHashMap<>();
    private final Map<T, Integer> numeric = new IdentityHashMap<>();
    private final List<T> byNumber = new ArrayList<>();

    public synchronized <V extends T> V register(Identifier id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration: " + id);
        byId.put(id, value);
        keys.put(value, id);
        numeric.put(value, byNumber.size());
        byNumber.add(value);
        return value;
    }

    /** The id of a value, or null when it is not registered. */
    public Identifier getKey(T value) { return keys.get(value); }
    /** The value under an id, or null when unknown. */
    public T getValue(Identifier id) { return byId.get(id); }
    /** The numeric id, -1 when not registered. */
    public int getId(T value) { return numeric.getOrDefault(value, -1); }
    /** The value with that numeric id, or null. */
    public T byId(int id) { return id >= 0 && id < byNumber.size() ? byNumber.get(id) : null; }
}
