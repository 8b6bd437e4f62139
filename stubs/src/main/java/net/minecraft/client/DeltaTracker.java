// Stand-in for the game's frame timing (partial tick between game ticks).
package net.minecraft.client;

public interface DeltaTracker {
    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
