// Stand-in for NeoForge's client-side sender: client -> server payloads.
package net.neoforged.neoforge.client.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ClientPacketDistributor {
    public static void sendToServer(CustomPacketPayload payload) { PayloadRegistrar.sendToServer(payload); }
}
