/*
 * Sets up the mod's Forge network channel and its three message types: two client-to-server
 * requests (quick stack, sort container) and one server-to-client animation message. Each type is
 * given an encoder, a decoder and a consumer run on the main thread. Server-bound handlers go
 * through onServer so they receive the sending player, while the animation message goes to
 * handleAnimation. CHANNEL is the same channel ForgePlatform sends on.
 */
package com.ixlarex.stackstorage.forge;

import com.ixlarex.stackstorage.client.QuickStackAnimations;
import com.ixlarex.stackstorage.network.QuickStackAnimationPacket;
import com.ixlarex.stackstorage.network.QuickStackPacket;
import com.ixlarex.stackstorage.network.SortContainerPacket;

import java.util.function.BiConsumer;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.SimpleChannel;

/** Networking bootstrap (Forge) via ChannelBuilder. */
public class ForgeNetworking {
    private static final int PROTOCOL_VERSION = 1;

    public static final SimpleChannel CHANNEL = ChannelBuilder
            .named(Identifier.fromNamespaceAndPath("stackstorage", "main"))
            .networkProtocolVersion(PROTOCOL_VERSION)
            .simpleChannel();

    public static void register() {
        // The direction set on each message fixes which side may receive it, so quick stack and
        // sort are only handled on the server.
        CHANNEL.messageBuilder(QuickStackPacket.class, NetworkDirection.PLAY_TO_SERVER)
                .encoder(QuickStackPacket::encode)
                .decoder(QuickStackPacket::decode)
                .consumerMainThread(ForgeNetworking.<QuickStackPacket>onServer(QuickStackPacket::handle))
                .add();

        CHANNEL.messageBuilder(SortContainerPacket.class, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SortContainerPacket::encode)
                .decoder(SortContainerPacket::decode)
                .consumerMainThread(ForgeNetworking.<SortContainerPacket>onServer(SortContainerPacket::handle))
                .add();

        CHANNEL.messageBuilder(QuickStackAnimationPacket.class, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(QuickStackAnimationPacket::encode)
                .decoder(QuickStackAnimationPacket::decode)
                .consumerMainThread(ForgeNetworking::handleAnimation)
                .add();
    }

    /**
     * Adapts an inline (packet, ServerPlayer) handler to Forge's consumer signature:
     * takes the sender from the context and ignores messages without a player.
     */
    private static <T> BiConsumer<T, CustomPayloadEvent.Context> onServer(BiConsumer<T, ServerPlayer> handler) {
        // Built once for each packet type at registration and then called for every received
        // message of that type.
        return (packet, ctx) -> {
            // The sender is only set for messages that came from a client; if it is null, the
            // message is dropped instead of reaching the handler.
            ServerPlayer player = ctx.getSender();
            if (player != null) {
                handler.accept(packet, player);
            }
        };
    }

    /**
     * Receives the server's animation message and passes it to the client animation code.
     */
    private static void handleAnimation(QuickStackAnimationPacket packet, CustomPayloadEvent.Context ctx) {
        // Only play the animation on the physical client.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            // Inside the dist check, so the client animation code is only called when running on
            // the physical client.
            QuickStackAnimations.play(packet);
        }
    }
}
