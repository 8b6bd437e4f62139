// Stand-in for Forge's simple channel: messages by class, really encoded to bytes and decoded on the other side.
package net.minecraftforge.network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class SimpleChannel {
    private final Identifier name;
    private final int version;
    private final Map<Class<?>, MessageBuilder<?>> messages = new ConcurrentHashMap<>();

    SimpleChannel(Identifier name, int version) { this.name = name; this.version = version; }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, NetworkDirection direction) {
        return new MessageBuilder<>(type, direction);
    }

    public final class MessageBuilder<M> {
        private final Class<M> type;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, CustomPayloadEvent.Context> consumer;

        MessageBuilder(Class<M> type, NetworkDirection direction) { this.type = type; this.direction = direction; }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, CustomPayloadEvent.Context> consumer) { this.consumer = consumer; return this; }

        /** Registering a class again (the mod constructed again) replaces its earlier registration. */
        public void add() { messages.put(type, this); }

        byte[] encode(Object message) {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            encoder.accept(type.cast(message), buf);
            return buf.toByteArray();
        }

        void receive(byte[] bytes, ServerPlayer sender) {
            consumer.accept(decoder.apply(new FriendlyByteBuf(bytes)), new CustomPayloadEvent.Context(sender));
        }
    }

    public void send(Object message, PacketDistributor.PacketTarget target) {
        MessageBuilder<?> m = messages.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("unregistered message " + message.getClass().getName() + " on " + name);
        NetworkDirection wanted = target.near() == null ? NetworkDirection.PLAY_TO_SERVER : NetworkDirection.PLAY_TO_CLIENT;
        if (m.direction != wanted) throw new IllegalStateException(message.getClass().getSimpleName() + " is " + m.direction + ", sent " + wanted);
        Minecraft mc = Minecraft.getInstance();
        // Client-to-server messages go straight onto the integrated server's task queue, so they
        // need a singleplayer world, unlike Forge, which sends them over the player's connection.
        if (target.near() == null) {
            ServerPlayer sender = mc.player.serverPlayer();
            byte[] bytes = m.encode(message);
            mc.getSingleplayerServer().execute(() -> m.receive(bytes, sender));
            return;
        }
        PacketDistributor.TargetPoint p = target.near();
        MinecraftServer server = mc.getSingleplayerServer();
        if (server == null) return;
        // Every player in range is matched, but only the one linked to this process's client
        // receives the message, unlike Forge, which sends it over the network to each matched
        // player.
        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (!player.level().dimension().equals(p.dim()) || player.position().distanceToSqr(p.x(), p.y(), p.z()) > p.r() * p.r()) continue;
            byte[] bytes = m.encode(message);
            // The one client of this process plays the server's player it is linked to.
            if (mc.player != null && mc.player.serverPlayer() == player) mc.execute(() -> m.receive(bytes, null));
        }
    }
}
