// Stand-in for Forge's mod loader: hosts the mods found by META-INF/mods.toml in the stand-in launcher.
package net.minecraftforge.fml;

import com.mojang.blaze3d.vertex.PoseStack;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.main.ModHost;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.LevelRenderState;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ContainerScreenEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.ModScan;

public class ForgeModHost implements ModHost {
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private final List<KeyMapping> keyMappings = new ArrayList<>();
    private Path gameDir;

    public ForgeModHost() {}

    @Override public String loaderName() { return "forge"; }

    @Override
    public void load(Path gameDir, boolean client) {
        this.gameDir = gameDir;
        FMLEnvironment.dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        // Drops the listeners of any earlier load so the mods can be loaded again, which Forge
        // does not do within one game run.
        BusGroup.DEFAULT.clearListeners();
        mods.clear();
        keyMappings.clear();
        List<ModScan.ModFile> files = ModScan.find("META-INF/mods.toml");
        for (ModScan.ModFile f : files) for (ModScan.ModDecl d : f.mods()) mods.put(d.modId(), new ModContainer(d.modId(), d.version()));
        ModList.set(mods.values());
        // Constructs each @Mod class directly, with none of Forge's later loading stages (such as
        // common setup) fired afterwards.
        for (ModScan.ModFile f : files) {
            for (Class<?> c : f.classes()) {
                Mod mod = c.getAnnotation(Mod.class);
                if (mod == null) continue;
                ModContainer container = mods.get(mod.value());
                if (container == null) throw new IllegalStateException("@Mod(\"" + mod.value() + "\") on " + c.getName() + " is not declared in mods.toml");
                try {
                    c.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(container));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("cannot construct mod " + mod.value(), e.getCause() != null ? e.getCause() : e);
                }
            }
        }
        for (ModContainer c : mods.values()) for (ModConfig config : c.getConfigs()) {
            config.getSpec().load(configFile(config));
            ModConfigEvent.Loading.getBus(c.getModBusGroup()).post(new ModConfigEvent.Loading(config));
        }
        if (client) RegisterKeyMappingsEvent.BUS.post(new RegisterKeyMappingsEvent(keyMappings));
    }

    private Path configFile(ModConfig config) { return gameDir.resolve("config").resolve(config.getFileName()); }

    @Override public List<String> modIds() { return List.copyOf(mods.keySet()); }

    @Override
    public String modVersion(String modId) {
        ModContainer c = mods.get(modId);
        return c == null ? null : c.getModInfo().getVersion();
    }

    @Override
    public void reloadConfig() {
        for (ModContainer c : mods.values()) for (ModConfig config : c.getConfigs()) {
            config.getSpec().load(configFile(config));
            ModConfigEvent.Reloading.getBus(c.getModBusGroup()).post(new ModConfigEvent.Reloading(config));
        }
    }

    @Override public List<KeyMapping> keyMappings() { return List.copyOf(keyMappings); }

    @Override public void screenInit(Screen screen) { ScreenEvent.Init.Post.BUS.post(new ScreenEvent.Init.Post(screen)); }

    @Override
    public boolean keyPressed(Screen screen, int keyCode) {
        return ScreenEvent.KeyPressed.Pre.BUS.post(new ScreenEvent.KeyPressed.Pre(screen, keyCode));
    }

    @Override
    public void renderForeground(AbstractContainerScreen<?> screen, GuiGraphicsExtractor graphics) {
        graphics.pose().pushMatrix();
        graphics.pose().translate(screen.getGuiLeft(), screen.getGuiTop());
        try {
            ContainerScreenEvent.Render.Foreground.BUS.post(new ContainerScreenEvent.Render.Foreground(screen, graphics));
        } finally {
            graphics.pose().popMatrix();
        }
    }

    @Override public void clientTickEnd() { TickEvent.ClientTickEvent.Post.BUS.post(new TickEvent.ClientTickEvent.Post()); }

    @Override public void submitGeometry(PoseStack pose, LevelRenderState state, SubmitNodeCollector nodes) {}

    @Override public void loggingIn() { ClientPlayerNetworkEvent.LoggingIn.BUS.post(new ClientPlayerNetworkEvent.LoggingIn()); }

    @Override public void loggingOut() { ClientPlayerNetworkEvent.LoggingOut.BUS.post(new ClientPlayerNetworkEvent.LoggingOut()); }

    @Override public List<String> runGameTests(ServerLevel level) { return List.of(); }
}
