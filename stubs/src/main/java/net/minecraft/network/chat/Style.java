// Stand-in for the game's chat text style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(ChatFormatting color, Boolean bold, Boolean italic, Boolean underlined, ClickEvent clickEvent) {
    public static final Style EMPTY = new Style(null, null, null, null, null);

    public Style withColor(ChatFormatting c) { return new Style(c, bold, italic, underlined, clickEvent); }
    public Style withBold(Boolean b) { return new Style(color, b, italic, underlined, clickEvent); }
    public Style withItalic(Boolean i) { return new Style(color, bold, i, underlined, clickEvent); }
    public Style withUnderlined(Boolean u) { return new Style(color, bold, italic, u, clickEvent); }
    public Style withClickEvent(ClickEvent e) { return new Style(color, bold, italic, underlined, e); }

    public Style applyFormat(ChatFormatting f) {
        return switch (f) {
            case BOLD -> withBold(true);
            case ITALIC -> withItalic(true);
            case UNDERLINE -> withUnderlined(true);
            case RESET -> EMPTY;
            default -> f.isColor() ? withColor(f) : this;
        };
    }

    public ChatFormatting getColor() { return color; }
    public boolean isBold() { return Boolean.TRUE.equals(bold); }
    public boolean isItalic() { return Boolean.TRUE.equals(italic); }
    public boolean isUnderlined() { return Boolean.TRUE.equals(underlined); }
    public ClickEvent getClickEvent() { return clickEvent; }
}
