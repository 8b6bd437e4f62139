// Stand-in for the game's chat text component.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    /** The full text, translations resolved through Language, siblings appended. */
    String getString();

    Style getStyle();

    List<Component> getSiblings();

    static MutableComponent literal(String text) { return new MutableComponent(text, null, new Object[0]); }
    static MutableComponent translatable(String key) { return new MutableComponent(null, key, new Object[0]); }
    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }
}
