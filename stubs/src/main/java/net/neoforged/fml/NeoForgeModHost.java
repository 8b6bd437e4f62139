// Stand-in for NeoForge's mod loader: hosts the mods found by META-INF/neoforge.mods.toml in the stand-in launcher.
package net.neoforged.fml;

import com.mojang.blaze3d.vertex.PoseStack;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.main.ModHost;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.LevelRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.gametest.framework.FunctionGameTestInstance;
import net.minecraft.gametest.framework.GameTestHelper;
import net.minecraft.gametest.framework.GameTestInstance;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.event.SubmitCustomGeometryEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterGameTestsEvent;
import net.neoforged.neoforge.gametest.GameTestHooks;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.minecraftforge.fml.loading.ModScan;

public class NeoForgeModHost implements ModHost {
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();
    private final List<KeyMapping> keyMappings = new ArrayList<>();
    private final Map<Identifier, Object> testFunctions = new LinkedHashMap<>();
    private final Map<Identifier, GameTestInstance> tests = new LinkedHashMap<>();
    private Path gameDir;
    private IEventBus gameBus;

    static {
        // The real bus logs through log4j-api; without an implementation it would print a warning on first use.
        if (System.getProperty("log4j2.loggerContextFactory") == null)
            System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    public NeoForgeModHost() {}

    @Override public String loaderName() { return "neoforge"; }

    @Override
    public void load(Path gameDir, boolean client) {
        this.gameDir = gameDir;
        mods.clear(); keyMappings.clear(); testFunctions.clear(); tests.clear();
        gameBus = BusBuilder.builder().build();
        NeoForge.EVENT_BUS = gameBus;
        PayloadRegistrar.reset();
        Dist dist = client ? Dist.CLIENT : Dist.DEDICATED_SERVER;
        List<ModScan.ModFile> files = ModScan.find("META-INF/neoforge.mods.toml");
        for (ModScan.ModFile f : files) for (ModScan.ModDecl d : f.mods()) mods.put(d.modId(), new ModContainer(d.modId(), d.version()));
        ModList.set(mods.values());
        for (ModScan.ModFile f : files) {
            for (Class<?> c : f.classes()) {
                Mod mod = c.getAnnotation(Mod.class);
                if (mod != null) construct(c, container(mod.value(), c));
            }
            for (Class<?> c : f.classes()) {
                EventBusSubscriber sub = c.getAnnotation(EventBusSubscriber.class);
                if (sub == null || !Arrays.asList(sub.value()).contains(dist)) continue;
                ModContainer container = sub.modid().isEmpty() ? mods.values().iterator().next() : container(sub.modid(), c);
                subscribe(c, container.getEventBus());
            }
        }
        // Every config type, SERVER included, is loaded at startup from the game directory's
        // config folder, unlike NeoForge, which loads SERVER configs per world when a server
        // starts.
        for (ModContainer c : mods.values()) for (ModConfig config : c.getConfigs()) {
            config.getSpec().load(configFile(config));
            c.getEventBus().post(new ModConfigEvent.Loading(config));
        }
        if (GameTestHooks.isGametestEnabled()) {
            // RegisterEvent is posted only for the test-function registry, and only with game
            // tests enabled, unlike NeoForge, which fires it for every registry on each mod bus.
            for (ModContainer c : mods.values()) testFunctions.putAll(c.getEventBus().post(new RegisterEvent(Registries.TEST_FUNCTION)).entries());
            for (ModContainer c : mods.values()) tests.putAll(c.getEventBus().post(new RegisterGameTestsEvent()).tests());
        }
        for (ModContainer c : mods.values()) c.getEventBus().post(new RegisterPayloadHandlersEvent());
        if (client) {
            List<KeyMapping.Category> categories = new ArrayList<>();
            for (ModContainer c : mods.values()) c.getEventBus().post(new RegisterKeyMappingsEvent(keyMappings, categories));
        }
    }

    private ModContainer container(String modId, Class<?> c) {
        ModContainer container = mods.get(modId);
        if (container == null) throw new IllegalStateException(c.getName() + " names mod \"" + modId + "\", not declared in neoforge.mods.toml");
        return container;
    }

    private static void construct(Class<?> c, ModContainer container) {
        try {
            // Only a public (IEventBus, ModContainer) constructor is tried, while NeoForge also
            // accepts mod constructors taking other combinations of its injectable arguments, or
            // none.
            c.getConstructor(IEventBus.class, ModContainer.class).newInstance(container.getEventBus(), container);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("constructing mod " + container.getModId() + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(c.getName() + " needs a public (IEventBus, ModContainer) constructor", e);
        }
    }

    /** Each static @SubscribeEvent method goes on the mod bus when its event is a mod-bus event, else on the game bus. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void subscribe(Class<?> c, IEventBus modBus) {
        for (Method m : c.getDeclaredMethods()) {
            SubscribeEvent s = m.getAnnotation(SubscribeEvent.class);
            if (s == null) continue;
            if (!Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("@SubscribeEvent method " + c.getName() + "." + m.getName() + " must be static and take one event");
            Class<? extends Event> type = (Class<? extends Event>) m.getParameterTypes()[0];
            m.setAccessible(true);
            Consumer listener = event -> {
                try {
                    m.invoke(null, event);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException r) throw r;
                    if (e.getCause() instanceof Error r) throw r;
                    throw new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            };
            (IModBusEvent.class.isAssignableFrom(type) ? modBus : gameBus).addListener(s.priority(), s.receiveCanceled(), (Class) type, listener);
        }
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
            c.getEventBus().post(new ModConfigEvent.Reloading(config));
        }
    }

    @Override public List<KeyMapping> keyMappings() { return List.copyOf(keyMappings); }

    @Override public void screenInit(Screen screen) { gameBus.post(new ScreenEvent.Init.Post(screen)); }

    @Override public boolean keyPressed(Screen screen, int keyCode) { return gameBus.post(new ScreenEvent.KeyPressed.Pre(screen, keyCode)).isCanceled(); }

    @Override
    public void renderForeground(AbstractContainerScreen<?> screen, GuiGraphicsExtractor graphics) {
        gameBus.post(new ScreenEvent.Render.Foreground(screen, graphics));
    }

    @Override public void clientTickEnd() { gameBus.post(new ClientTickEvent.Post()); }

    @Override
    public void submitGeometry(PoseStack pose, LevelRenderState state, SubmitNodeCollector nodes) {
        gameBus.post(new SubmitCustomGeometryEvent(pose, state, nodes));
    }

    @Override public void loggingIn() { gameBus.post(new ClientPlayerNetworkEvent.LoggingIn()); }

    @Override public void loggingOut() { gameBus.post(new ClientPlayerNetworkEvent.LoggingOut()); }

    /** Each test runs in its own cleared 16x16x9 area, 64 blocks apart along x; it passes when its body returns
     *  without throwing and the helper has succeeded. */
    @Override
    @SuppressWarnings("unchecked")
    public List<String> runGameTests(ServerLevel level) {
        List<String> lines = new ArrayList<>();
        int i = 0;
        for (Map.Entry<Identifier, GameTestInstance> t : tests.entrySet()) {
            BlockPos origin = new BlockPos(1000 + 64 * i++, 0, 1000);
            for (int x = 0; x < 16; x++) for (int y = 0; y <= 8; y++) for (int z = 0; z < 16; z++)
                level.setBlock(new BlockPos(origin.getX() + x, y, origin.getZ() + z), Blocks.AIR.defaultBlockState(), 3);
            String id = t.getKey().toString();
            if (!(t.getValue() instanceof FunctionGameTestInstance f)) { lines.add("FAIL " + id + ": not a function test"); continue; }
            Object body = testFunctions.get(f.function().location());
            if (body == null) { lines.add("FAIL " + id + ": no test function " + f.function().location()); continue; }
            GameTestHelper helper = new GameTestHelper(level, origin);
            // The body runs once, synchronously, in a cleared area with no structure template,
            // unlike real game tests, which are driven tick by tick until they succeed or time
            // out.
            try {
                ((Consumer<GameTestHelper>) body).accept(helper);
                lines.add(helper.hasSucceeded() ? "PASS " + id : "FAIL " + id + ": the test never succeeded");
            } catch (RuntimeException | AssertionError e) {
                lines.add("FAIL " + id + ": " + (e.getMessage() != null ? e.getMessage() : e.toString()));
            }
        }
        return lines;
    }
}
