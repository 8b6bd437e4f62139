// Stand-in for NeoForge's game-test switch (the launcher's --gametest sets the property).
package net.neoforged.neoforge.gametest;

public class GameTestHooks {
    public static boolean isGametestEnabled() { return Boolean.getBoolean("neoforge.enableGameTest"); }
}
