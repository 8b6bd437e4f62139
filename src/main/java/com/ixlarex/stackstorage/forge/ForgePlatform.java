/*
 * Forge implementation of the shared Platform interface. It returns a fixed loader name, reads the
 * version from the mod metadata, and sends packets on ForgeNetworking.CHANNEL.
 */
package com.ixlarex.stackstorage.forge;

import com.ixlarex.stackstorage.network.QuickStackAnimationPacket;
import com.ixlarex.stackstorage.network.QuickStackPacket;
import com.ixlarex.stackstorage.network.SortContainerPacket;
import com.ixlarex.stackstorage.platform.Platform;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.network.PacketDistributor;

public class ForgePlatform implements Platform {

    @Override
    public String loaderName() {
        return "forge";
    }

    @Override
    public String modVersion() {
        // Throws NoSuchElementException if no mod with the id "stackstorage" is loaded.
        return ModList.getModContainerById("stackstorage")
                .orElseThrow()
                .getModInfo()
                .getVersion()
                .toString();
    }

    @Override
    public void sendToServer(QuickStackPacket packet) {
        // The SERVER target sends the packet from this client to the server it is connected to.
        ForgeNetworking.CHANNEL.send(packet, PacketDistributor.SERVER.noArg());
    }

    @Override
    public void sendToServer(SortContainerPacket packet) {
        ForgeNetworking.CHANNEL.send(packet, PacketDistributor.SERVER.noArg());
    }

    @Override
    public void sendToPlayersNear(ServerLevel level, Vec3 center, double radius, QuickStackAnimationPacket packet) {
        // Reaches only players in the same dimension as level and within radius blocks of center.
        ForgeNetworking.CHANNEL.send(packet, PacketDistributor.NEAR.with(new PacketDistributor.TargetPoint(center.x, center.y, center.z, radius, level.dimension())));
    }
}
