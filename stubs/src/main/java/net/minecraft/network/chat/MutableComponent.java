// Stand-in for the game's mutable chat component (literal or translatable text, style, siblings).
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    /**
     * Only %s, %n$s and %% are replaced; other % sequences stay as text, whereas the game rejects
     * them.
     */
    private static final Pattern ARG = Pattern.compile("%(?:(\\d+)\\$)?s|%%");
    private final String text;
    private final String key;
    private final Object[] args;
    private Style style = Style.EMPTY;
    private final List<Component> siblings = new ArrayList<>();

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    /** This component's own text, without its siblings. */
    private String getOwnText() {
        if (key == null) return text;
        String pattern = Language.getInstance().getOrDefault(key);
        Matcher m = ARG.matcher(pattern);
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String replacement;
            if (m.group().equals("%%")) replacement = "%";
            else {
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                // An index outside args gives empty text here; the game shows the whole translated
                // pattern unformatted instead.
                Object arg = index >= 0 && index < args.length ? args[index] : "";
                replacement = arg instanceof Component c ? c.getString() : String.valueOf(arg);
            }
            m.appendReplacement(out, Matcher.quoteReplacement(replacement));
        }
        m.appendTail(out);
        return out.toString();
    }

    @Override public String getString() {
        StringBuilder out = new StringBuilder(getOwnText());
        for (Component sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    @Override public Style getStyle() { return style; }
    @Override public List<Component> getSiblings() { return siblings; }

    public MutableComponent withStyle(UnaryOperator<Style> change) { style = change.apply(style); return this; }
    public MutableComponent withStyle(ChatFormatting color) { style = style.withColor(color); return this; }
    public MutableComponent append(String literal) { return append(Component.literal(literal)); }
    public MutableComponent append(Component sibling) { siblings.add(sibling); return this; }

    @Override public String toString() { return getString(); }
}
