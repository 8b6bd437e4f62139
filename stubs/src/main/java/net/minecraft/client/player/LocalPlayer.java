// Stand-in for the game's client-side player; linked to the integrated server's ServerPlayer.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class LocalPlayer {
    private final ServerPlayer serverPlayer;
    /** Look direction in degrees (yaw, pitch), set by the console's look command. */
    public float yRot, xRot;

    public LocalPlayer(ServerPlayer serverPlayer) { this.serverPlayer = serverPlayer; }

    public ServerPlayer serverPlayer() { return serverPlayer; }

    /** Prints the chat line: "[chat] text" plus " <link: URL>" for each OPEN_URL click event in the tree. */
    public void sendSystemMessage(Component message) {
        StringBuilder line = new StringBuilder("[chat] ").append(message.getString());
        appendLinks(message, line);
        Minecraft.getInstance().out.println(line);
    }

    private static void appendLinks(Component c, StringBuilder line) {
        ClickEvent click = c.getStyle() == null ? null : c.getStyle().getClickEvent();
        if (click != null && click.action() == ClickEvent.Action.OPEN_URL) line.append(" <link: ").append(click.value()).append('>');
        for (Component sibling : c.getSiblings()) appendLinks(sibling, line);
    }
}
