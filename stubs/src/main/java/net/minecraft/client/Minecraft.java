// Stand-in for the game's client: player, level, open screen, task queue and the integrated server.
package net.minecraft.client;

import java.io.PrintStream;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.ModHost;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.server.MinecraftServer;

public class Minecraft {
    public static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    // Stand-in's own runtime state, set by the launcher.
    public double mouseX, mouseY;
    public float partialTick;
    public PrintStream out = System.out;
    public ModHost host;
    private MinecraftServer server;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final ItemModelResolver itemModelResolver = new ItemModelResolver();
    private final DeltaTracker deltaTracker = runsNormally -> partialTick;

    public static Minecraft getInstance() { return INSTANCE; }

    public void execute(Runnable task) { tasks.add(task); }

    /** Runs the queued tasks (also those queued meanwhile); true if any ran. */
    public boolean runPendingTasks() {
        boolean ran = false;
        for (Runnable task; (task = tasks.poll()) != null; ran = true) task.run();
        return ran;
    }

    public void setScreen(Screen screen) {
        if (this.screen != null) this.screen.removed();
        this.screen = screen;
        // Lays the screen out at a fixed 427x240 rather than the window's scaled size, and a null
        // screen stays null, where the game opens a title screen when no level is loaded.
        if (screen != null) screen.init(GUI_WIDTH, GUI_HEIGHT);
    }

    public MinecraftServer getSingleplayerServer() { return server; }
    public void setSingleplayerServer(MinecraftServer server) { this.server = server; }
    public DeltaTracker getDeltaTracker() { return deltaTracker; }
    public ItemModelResolver getItemModelResolver() { return itemModelResolver; }
}
