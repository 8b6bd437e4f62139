// Stand-in for NeoForge's payload context: the receiving side's player and its main-thread queue.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    /** Runs the task on the receiving side's main thread (queued). */
    void enqueueWork(Runnable task);

    /** The sending player on the server side (null on the stand-in's client side, whose LocalPlayer is no Player). */
    Player player();
}
