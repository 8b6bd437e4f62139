// Stand-in for the game's chat text style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * Keeps only colour, underline and click action, unlike the game's Style.
 */
public record Style(ChatFormatting color, Boolean underlined, ClickEvent clickEvent) {
    public static final Style EMPTY = new Style(null, null, null);

    public Style withColor(ChatFormatting c) { return new Style(c, underlined, clickEvent); }
    public Style withUnderlined(Boolean u) { return new Style(color, u, clickEvent); }
    public Style withClickEvent(ClickEvent e) { return new Style(color, underlined, e); }
    public ClickEvent getClickEvent() { return clickEvent; }
}
