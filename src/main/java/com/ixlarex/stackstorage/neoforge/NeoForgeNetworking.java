/*
 * Wraps the three shared packet classes as NeoForge custom payloads and registers them:
 * quick-stack and sort requests go from client to server, and the animation packet goes from
 * server to client. Each record pairs a fixed stackstorage identifier with a stream codec that
 * delegates to the packet class's own encode and decode, so the wire format belongs to those
 * classes. Every handler is queued with enqueueWork rather than run directly on receipt, and
 * server handlers hand the sending player to the packet's handle method.
 */
package com.ixlarex.stackstorage.neoforge;

import com.ixlarex.stackstorage.client.QuickStackAnimations;
import com.ixlarex.stackstorage.network.QuickStackAnimationPacket;
import com.ixlarex.stackstorage.network.QuickStackPacket;
import com.ixlarex.stackstorage.network.SortContainerPacket;

import java.util.function.BiConsumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

// Networking is registered on the mod event bus (RegisterPayloadHandlersEvent).
public class NeoForgeNetworking {

    /**
     * Passed to the registrar as the version for all three payloads registered below.
     */
    private static final String PROTOCOL_VERSION = "1";

    static void register(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar(PROTOCOL_VERSION);
        registrar.playToServer(QuickStack.TYPE, QuickStack.CODEC,
                onServer((payload, player) -> payload.packet().handle(player)));
        registrar.playToServer(Sort.TYPE, Sort.CODEC,
                onServer((payload, player) -> payload.packet().handle(player)));
        // On the client the animation is queued the same way, so QuickStackAnimations.play runs
        // from the queued work rather than directly in the receive callback.
        registrar.playToClient(Animation.TYPE, Animation.CODEC, (payload, ctx) ->
                ctx.enqueueWork(() -> QuickStackAnimations.play(payload.packet())));
    }

    /**
     * Adapts a (payload, player) consumer to NeoForge's handler shape. The consumer runs inside
     * the queued work and only when the context player is a ServerPlayer; otherwise the payload is
     * dropped without effect.
     */
    private static <T extends CustomPacketPayload> IPayloadHandler<T> onServer(
            BiConsumer<T, ServerPlayer> handler) {
        return (payload, ctx) -> ctx.enqueueWork(() -> {
            if (ctx.player() instanceof ServerPlayer player) {
                handler.accept(payload, player);
            }
        });
    }

    /**
     * Payload wrapper for a quick-stack request. Its codec adds nothing of its own, so changing
     * QuickStackPacket.encode or decode changes the wire format directly.
     */
    public record QuickStack(QuickStackPacket packet) implements CustomPacketPayload {
        static final Type<QuickStack> TYPE =
                new Type<>(Identifier.fromNamespaceAndPath("stackstorage", "quick_stack"));
        static final StreamCodec<FriendlyByteBuf, QuickStack> CODEC = StreamCodec.of(
                (buf, payload) -> QuickStackPacket.encode(payload.packet(), buf),
                buf -> new QuickStack(QuickStackPacket.decode(buf)));

        @Override
        public Type<QuickStack> type() {
            return TYPE;
        }
    }

    /**
     * Payload wrapper for a sort request, encoded entirely by SortContainerPacket.
     */
    public record Sort(SortContainerPacket packet) implements CustomPacketPayload {
        static final Type<Sort> TYPE =
                new Type<>(Identifier.fromNamespaceAndPath("stackstorage", "sort_container"));
        static final StreamCodec<FriendlyByteBuf, Sort> CODEC = StreamCodec.of(
                (buf, payload) -> SortContainerPacket.encode(payload.packet(), buf),
                buf -> new Sort(SortContainerPacket.decode(buf)));

        @Override
        public Type<Sort> type() {
            return TYPE;
        }
    }

    /**
     * Payload wrapper for the animation sent to nearby clients, encoded entirely by
     * QuickStackAnimationPacket.
     */
    public record Animation(QuickStackAnimationPacket packet) implements CustomPacketPayload {
        static final Type<Animation> TYPE = new Type<>(
                Identifier.fromNamespaceAndPath("stackstorage", "quick_stack_animation"));
        static final StreamCodec<FriendlyByteBuf, Animation> CODEC = StreamCodec.of(
                (buf, payload) -> QuickStackAnimationPacket.encode(payload.packet(), buf),
                buf -> new Animation(QuickStackAnimationPacket.decode(buf)));

        @Override
        public Type<Animation> type() {
            return TYPE;
        }
    }
}
