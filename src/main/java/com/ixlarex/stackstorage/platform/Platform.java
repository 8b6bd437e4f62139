package com.ixlarex.stackstorage.platform;

import com.ixlarex.stackstorage.network.QuickStackAnimationPacket;
import com.ixlarex.stackstorage.network.QuickStackPacket;
import com.ixlarex.stackstorage.network.SortContainerPacket;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.phys.Vec3;

/**
 * The seam between the platform-agnostic mod code and the loader running
 * underneath it: loader information and packet sending.
 */
public interface Platform {

    /** The name of the running loader. */
    String loaderName();

    /** The mod's version string as the loader reports it. */
    String modVersion();

    /** Client -> server. */
    void sendToServer(QuickStackPacket packet);

    /** Client -> server. */
    void sendToServer(SortContainerPacket packet);

    /** Server -> the players near {@code center}, within {@code radius} blocks. */
    void sendToPlayersNear(ServerLevel level, Vec3 center, double radius,
                           QuickStackAnimationPacket packet);
}
