// Stand-in for Forge's custom payload event; its Context tells a handler who sent the message.
package net.minecraftforge.event.network;

import net.minecraft.server.level.ServerPlayer;

public class CustomPayloadEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) { this.sender = sender; }

        /** The sending player on the server side; null on the client. */
        public ServerPlayer getSender() { return sender; }
    }
}
