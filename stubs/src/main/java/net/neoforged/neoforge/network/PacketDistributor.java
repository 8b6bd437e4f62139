// Stand-in for NeoForge's server-side payload distributor.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class PacketDistributor {
    /** To every player in the level within radius of (x, y, z), except the excluded one (may be null). */
    public static void sendToPlayersNear(ServerLevel level, ServerPlayer excluded, double x, double y, double z,
                                         double radius, CustomPacketPayload payload) {
        for (ServerPlayer p : level.players()) {
            if (p != excluded && p.position().distanceToSqr(x, y, z) <= radius * radius) PayloadRegistrar.sendToPlayer(p, payload);
        }
    }
}
