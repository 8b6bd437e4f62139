// Stand-in's own seam: the loader that the launcher hosts the mod with.
package net.minecraft.client.main;

public interface ModHost {
    String loaderName();                                   // "forge" | "neoforge"
    /** Finds the mod in the class path (its mods.toml and @Mod class), constructs it, registers subscribers,
     *  loads config/<modid>-common.toml under gameDir (fires the loading event), fires the registration events
     *  (networking; key mappings and client events only when client; game tests when enabled). */
    void load(java.nio.file.Path gameDir, boolean client);
    java.util.List<String> modIds();
    String modVersion(String modId);
    void reloadConfig();                                   // re-reads the config files, fires the reloading event
    java.util.List<net.minecraft.client.KeyMapping> keyMappings();
    void screenInit(net.minecraft.client.gui.screens.Screen screen);   // fires the Init.Post event; widgets go to screen.addRenderableWidget
    boolean keyPressed(net.minecraft.client.gui.screens.Screen screen, int keyCode);  // true when a listener cancelled it
    void renderForeground(net.minecraft.client.gui.screens.inventory.AbstractContainerScreen<?> screen,
                          net.minecraft.client.gui.GuiGraphicsExtractor graphics); // Forge translates the pose to the image corner first
    void clientTickEnd();
    void submitGeometry(com.mojang.blaze3d.vertex.PoseStack pose,
                        net.minecraft.client.renderer.state.LevelRenderState state,
                        net.minecraft.client.renderer.SubmitNodeCollector nodes);  // NeoForge only; Forge: nothing
    void loggingIn();
    void loggingOut();
    /** Runs every registered game test, each in a fresh empty area of the level; one line per test
     *  ("PASS id" / "FAIL id: message"). Empty when none are registered. */
    java.util.List<String> runGameTests(net.minecraft.server.level.ServerLevel level);
}
