// Stand-in for the game's keyboard/mouse key constants and key names.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class InputConstants {
    public static final int KEY_LALT = 342;
    public static final int MOUSE_BUTTON_LEFT = 0;
    public static final int MOUSE_BUTTON_RIGHT = 1;
    public static final int MOUSE_BUTTON_MIDDLE = 2;

    private static final Map<Integer, String> KEY_NAMES = new HashMap<>();
    private static final Map<Integer, String> MOUSE_NAMES = Map.of(0, "left", 1, "right", 2, "middle");
    private static final Map<String, String> ALIASES = Map.of("lalt", "left.alt", "ralt", "right.alt",
            "lshift", "left.shift", "rshift", "right.shift", "lctrl", "left.control", "rctrl", "right.control",
            "esc", "escape", "alt", "left.alt", "shift", "left.shift", "ctrl", "left.control");

    static {
        for (char c = 'a'; c <= 'z'; c++) KEY_NAMES.put((int) Character.toUpperCase(c), String.valueOf(c));
        for (char c = '0'; c <= '9'; c++) KEY_NAMES.put((int) c, String.valueOf(c));
        for (int i = 1; i <= 12; i++) KEY_NAMES.put(289 + i, "f" + i);
        String[] named = {"32 space", "256 escape", "257 enter", "258 tab", "259 backspace", "260 insert", "261 delete",
                "262 right", "263 left", "264 down", "265 up", "340 left.shift", "341 left.control", "342 left.alt",
                "343 left.win", "344 right.shift", "345 right.control", "346 right.alt", "347 right.win"};
        for (String s : named) KEY_NAMES.put(Integer.parseInt(s.substring(0, s.indexOf(' '))), s.substring(s.indexOf(' ') + 1));
    }

    private InputConstants() {}

    public enum Type {
        KEYSYM("key.keyboard"), SCANCODE("scancode"), MOUSE("key.mouse");

        private final String prefix;

        Type(String prefix) { this.prefix = prefix; }

        public Key getOrCreate(int code) {
            // Builds a new Key on every call, while the game caches one Key per type and code.
            String name = (this == MOUSE ? MOUSE_NAMES : this == KEYSYM ? KEY_NAMES : Map.<Integer, String>of()).get(code);
            return new Key(this, code, prefix + "." + (name != null ? name : code < 0 ? "unknown" : String.valueOf(code)));
        }
    }

    public static final class Key {
        private final Type type;
        private final int value;
        private final String name;

        Key(Type type, int value, String name) { this.type = type; this.value = value; this.name = name; }

        public int getValue() { return value; }
        public String getName() { return name; }
        @Override public boolean equals(Object o) { return o instanceof Key k && k.type == type && k.value == value; }
        @Override public int hashCode() { return type.hashCode() * 31 + value; }
        @Override public String toString() { return name; }
    }

    /** Looks a key up by name: "key.keyboard.left.alt", "left.alt", "LEFT_ALT", "lalt", "e", "key.mouse.right",
     *  "mouse.right"; null when unknown. */
    public static Key getKey(String name) {
        // Accepts short forms, underscores and names without the key.keyboard prefix, and returns
        // null for an unknown name, while the game's getKey throws IllegalArgumentException
        // instead.
        String n = name.toLowerCase(Locale.ROOT).replace('_', '.');
        n = ALIASES.getOrDefault(n, n);
        Type type = Type.KEYSYM;
        if (n.startsWith("key.keyboard.")) n = n.substring(13);
        else if (n.startsWith("key.mouse.") || n.startsWith("mouse.")) { type = Type.MOUSE; n = n.substring(n.indexOf("mouse.") + 6); }
        Map<Integer, String> names = type == Type.MOUSE ? MOUSE_NAMES : KEY_NAMES;
        for (Map.Entry<Integer, String> e : names.entrySet()) if (e.getValue().equals(n)) return type.getOrCreate(e.getKey());
        return null;
    }
}
