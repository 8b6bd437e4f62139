// Stand-in for NeoForge's payload registrar; also the stand-in's wire: payloads are encoded to bytes and decoded on the other side.
package net.neoforged.neoforge.network.registration;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private static final Map<Identifier, Registration<?>> REGISTERED = new ConcurrentHashMap<>();

    /**
     * Stored with each registration but never compared between the two sides, so nothing here
     * negotiates versions, unlike NeoForge, which refuses a connection whose payload versions do
     * not match.
     */
    private final String version;

    public PayloadRegistrar(String version) { this.version = version; }

    /**
     * This stub's codecs read and write a plain FriendlyByteBuf, while NeoForge's play-phase
     * registrations take codecs over RegistryFriendlyByteBuf, so a codec that needs registry
     * access does not fit here.
     */
    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
            StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return add(type, true, codec, handler);
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
            StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        return add(type, false, codec, handler);
    }

    private <T extends CustomPacketPayload> PayloadRegistrar add(CustomPacketPayload.Type<T> type, boolean toServer,
            StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        if (REGISTERED.putIfAbsent(type.id(), new Registration<>(version, toServer, codec, handler)) != null)
            throw new IllegalStateException("payload " + type.id() + " registered twice");
        return this;
    }

    private record Registration<T extends CustomPacketPayload>(String version, boolean toServer,
            StreamCodec<? super FriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
        @SuppressWarnings("unchecked")
        byte[] encode(CustomPacketPayload payload) {
            FriendlyByteBuf buf = new FriendlyByteBuf();
            codec.encode(buf, (T) payload);
            return buf.toByteArray();
        }

        void receive(byte[] bytes, IPayloadContext context) { handler.handle(codec.decode(new FriendlyByteBuf(bytes)), context); }
    }

    private static Registration<?> registration(CustomPacketPayload payload, boolean toServer) {
        Registration<?> r = REGISTERED.get(payload.type().id());
        if (r == null) throw new IllegalArgumentException("unregistered payload " + payload.type().id());
        if (r.toServer() != toServer) throw new IllegalStateException("payload " + payload.type().id() + " cannot be sent " + (toServer ? "to the server" : "to clients"));
        return r;
    }

    /** Stand-in's own: forgets every registration (the host loading the mods again). */
    public static void reset() { REGISTERED.clear(); }

    /** Stand-in's own: client -> the integrated server, handled with the sending ServerPlayer. */
    public static void sendToServer(CustomPacketPayload payload) {
        Registration<?> r = registration(payload, true);
        Minecraft mc = Minecraft.getInstance();
        MinecraftServer server = mc.getSingleplayerServer();
        ServerPlayer sender = mc.player.serverPlayer();
        byte[] bytes = r.encode(payload);
        server.execute(() -> r.receive(bytes, context(server::execute, sender)));
    }

    /** Stand-in's own: server -> one player; delivered when that player is the one this client plays. */
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        Registration<?> r = registration(payload, false);
        byte[] bytes = r.encode(payload);
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null && mc.player.serverPlayer() == player) mc.execute(() -> r.receive(bytes, context(mc::execute, null)));  // the stand-in's LocalPlayer is no Player
    }

    private static IPayloadContext context(java.util.concurrent.Executor thread, Player player) {
        return new IPayloadContext() {
            @Override public void enqueueWork(Runnable task) { thread.execute(task); }
            @Override public Player player() { return player; }
        };
    }
}
