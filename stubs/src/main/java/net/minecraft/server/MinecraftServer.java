// Stand-in for the game's integrated server: one flat overworld, its players, a task queue and ticks.
package net.minecraft.server;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final ServerLevel overworld = new ServerLevel();
    private final PlayerList playerList = new PlayerList();

    public ServerLevel overworld() { return overworld; }
    public PlayerList getPlayerList() { return playerList; }

    /** Queues a task for the server thread (thread-safe). */
    public void execute(Runnable task) { tasks.add(task); }

    /** Runs the queued tasks, including ones they queue; true if any ran. */
    public boolean runPendingTasks() {
        boolean any = false;
        for (Runnable task; (task = tasks.poll()) != null; any = true) task.run();
        return any;
    }

    /** One game tick: game time + 1, then the pending tasks. */
    public void tickServer() {
        overworld.tick();
        runPendingTasks();
    }
}
