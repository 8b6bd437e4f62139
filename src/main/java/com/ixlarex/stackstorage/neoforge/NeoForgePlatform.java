/*
 * Implements the Platform interface for NeoForge. It reports the loader name and the installed
 * stackstorage version, and it sends packets by wrapping each one in the matching
 * NeoForgeNetworking payload record, so the codecs registered there serialize it.
 */
package com.ixlarex.stackstorage.neoforge;

import com.ixlarex.stackstorage.network.QuickStackAnimationPacket;
import com.ixlarex.stackstorage.network.QuickStackPacket;
import com.ixlarex.stackstorage.network.SortContainerPacket;
import com.ixlarex.stackstorage.platform.Platform;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.network.PacketDistributor;

public class NeoForgePlatform implements Platform {

    @Override
    public String loaderName() {
        return "neoforge";
    }

    @Override
    public String modVersion() {
        // orElseThrow throws NoSuchElementException if no mod with the id stackstorage is loaded.
        return ModList.get().getModContainerById("stackstorage").orElseThrow()
                .getModInfo().getVersion().toString();
    }

    @Override
    public void sendToServer(QuickStackPacket packet) {
        ClientPacketDistributor.sendToServer(new NeoForgeNetworking.QuickStack(packet));
    }

    @Override
    public void sendToServer(SortContainerPacket packet) {
        ClientPacketDistributor.sendToServer(new NeoForgeNetworking.Sort(packet));
    }

    @Override
    public void sendToPlayersNear(ServerLevel level, Vec3 center, double radius,
                                  QuickStackAnimationPacket packet) {
        // With null as the excluded player, nobody is skipped: every player in this level within
        // radius of center receives the animation, including the one who triggered it.
        PacketDistributor.sendToPlayersNear(level, null, center.x, center.y, center.z, radius,
                new NeoForgeNetworking.Animation(packet));
    }
}
