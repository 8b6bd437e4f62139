// Stand-in's own launcher console: one integrated server and client driven by typed lines.
package net.minecraft.client.main;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.PoseStack;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ArrayList;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.gui.screens.inventory.ShulkerBoxScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.input.MouseButtonInfo;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.LevelRenderState;
import net.minecraft.commands.arguments.blocks.BlockStateParser;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ShulkerBoxMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Drives one integrated server and one client from typed lines. start() must run first: it picks
 * the mod host, loads the mod, creates the server and joins the player. After that, each run()
 * call executes one command and then drains both task queues. Command failures are printed as a
 * single line instead of being thrown.
 */
public class Console {
    private static final String HELP = """
            commands: setblock X Y Z BLOCK[prop=value,..] | item X Y Z SLOT ITEM COUNT | give ITEM COUNT | tp X Y Z
              gamemode survival|spectator | inventory | use X Y Z | close | mouse X Y | click [left|right|middle]
              key NAME | render | tick [N] | look X Y Z | inv | reload | keys | bind MAPPING KEY | join | leave
              test | wait [MS] | help | quit""";

    private final Path gameDir;
    private final PrintStream out;
    private final Minecraft mc = Minecraft.getInstance();
    private ModHost host;
    private MinecraftServer server;
    private ServerPlayer serverPlayer;
    private boolean quit;

    public Console(Path gameDir, PrintStream out) {
        this.gameDir = gameDir;
        this.out = out;
    }

    public MinecraftServer server() { return server; }
    public Minecraft minecraft() { return mc; }
    /** True once "quit" was typed. */
    public boolean quitRequested() { return quit; }

    /** Picks the loader by the mods.toml on the class path, loads the mod, starts the world and joins the player. */
    public void start() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        // The loader is chosen by which toml is on the class path, and mods.toml is checked first,
        // so Forge is picked when both files are present.
        if (loader.getResource("META-INF/mods.toml") != null) host = new net.minecraftforge.fml.ForgeModHost();
        else if (loader.getResource("META-INF/neoforge.mods.toml") != null) host = new net.neoforged.fml.NeoForgeModHost();
        else throw new IllegalStateException("no META-INF/mods.toml or META-INF/neoforge.mods.toml on the class path");
        mc.out = out;
        mc.host = host;
        mc.screen = null;
        mc.mouseX = mc.mouseY = 0;
        mc.player = null;
        mc.level = null;
        server = new MinecraftServer();
        mc.setSingleplayerServer(server);
        server.overworld().soundListener = sound -> out.println("[sound] " + sound);
        host.load(gameDir, true);
        for (String id : host.modIds()) {
            Language.loadNamespace(id);
            out.println("loaded " + id + " " + host.modVersion(id) + " on " + host.loaderName());
        }
        join();
        drain();
    }

    /** Runs one console line, then drains the task queues. Never throws. */
    public void run(String line) {
        String[] a = line.trim().split("\\s+");
        // A blank or whitespace-only line trims to "" and splits to a single empty token, so it is
        // ignored.
        if (a[0].isEmpty()) return;
        try {
            command(a[0].toLowerCase(Locale.ROOT), a);
        } catch (RuntimeException | LinkageError | AssertionError e) {
            out.println("error: " + oneLine(e));
        }
        try {
            drain();
        } catch (RuntimeException | LinkageError | AssertionError e) {
            out.println("error in a queued task: " + oneLine(e));
        }
    }

    /** Keeps draining the queues for that long (lets async work, like chat, arrive). */
    public void waitFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            drain();
            // Each pass sleeps at most 10 ms and never a negative time; with 25 ms left it sleeps
            // 10, with 4 ms left it sleeps 4.
            try { Thread.sleep(Math.min(10, Math.max(0, end - System.currentTimeMillis()))); }
            catch (InterruptedException e) { Thread.currentThread().interrupt(); return; }
        } while (System.currentTimeMillis() < end);
        // This last drain picks up tasks queued during the final sleep.
        drain();
    }

    /** Runs the server's then the client's queued tasks until both are empty. */
    public void drain() {
        if (server == null) return;
        boolean ran = true;
        // The loop repeats until a pass in which neither side ran anything, because tasks on one
        // side may queue tasks on the other. The non-short-circuit |= makes sure the client queue
        // runs even when the server queue already ran.
        while (ran) {
            ran = server.runPendingTasks();
            ran |= mc.runPendingTasks();
        }
    }

    private void command(String cmd, String[] a) {
        switch (cmd) {
            case "help" -> out.println(HELP);
            case "quit", "exit" -> { quit = true; out.println("bye"); }
            case "join" -> join();
            case "leave" -> leave();
            case "reload" -> { host.reloadConfig(); out.println("config reloaded"); }
            case "keys" -> keys();
            case "bind" -> bind(a);
            case "test" -> test();
            case "tick" -> tick(a.length > 1 ? parseInt(a[1]) : 1);
            case "wait" -> waitFor(a.length > 1 ? parseInt(a[1]) : 1000);
            case "setblock" -> {
                args(a, 5, "setblock X Y Z BLOCK[prop=value,..]");
                BlockPos pos = pos(a, 1);
                level().setBlockAndUpdate(pos, BlockStateParser.parse(a[4]));
                out.println("set " + str(pos) + " to " + level().getBlockState(pos));
            }
            case "item" -> item(a);
            case "give" -> give(a);
            case "inv" -> inv();
            default -> playerCommand(cmd, a);
        }
    }

    private void playerCommand(String cmd, String[] a) {
        switch (cmd) {
            case "tp" -> {
                args(a, 4, "tp X Y Z");
                player().teleportTo(parseDouble(a[1]), parseDouble(a[2]), parseDouble(a[3]));
                out.println("teleported to " + fmt(player().getX()) + " " + fmt(player().getY()) + " " + fmt(player().getZ()));
            }
            case "gamemode" -> {
                args(a, 2, "gamemode survival|spectator");
                GameType type = switch (a[1].toLowerCase(Locale.ROOT)) {
                    case "survival" -> GameType.SURVIVAL;
                    case "spectator" -> GameType.SPECTATOR;
                    default -> throw new IllegalArgumentException("unknown game mode: " + a[1]);
                };
                player().setGameMode(type);
                out.println("game mode " + a[1].toLowerCase(Locale.ROOT));
            }
            case "inventory" -> {
                closeScreen();
                mc.setScreen(new InventoryScreen(player().inventoryMenu));
                out.println("opened InventoryScreen");
            }
            case "use" -> use(a);
            case "close" -> out.println(closeScreen() ? "closed" : "no screen open");
            case "mouse" -> mouse(a);
            case "click" -> click(a);
            case "key" -> key(a);
            case "render" -> render();
            case "look" -> look(a);
            default -> out.println("unknown command: " + cmd + " (try help)");
        }
    }

    // ---- world and player ----

    private void join() {
        if (mc.player != null) { out.println("already joined"); return; }
        // The server player is created only once and is reused after leave, so a rejoin keeps its
        // inventory, position and game mode.
        if (serverPlayer == null) {
            serverPlayer = new ServerPlayer(server.overworld(), "Dev");
            serverPlayer.teleportTo(0.5, 0, 0.5);
            serverPlayer.setGameMode(GameType.SURVIVAL);
        }
        server.getPlayerList().addPlayer(serverPlayer);
        mc.level = new ClientLevel(server.overworld());
        mc.player = new LocalPlayer(serverPlayer);
        out.println("joined as " + serverPlayer.getName().getString() + " at " + fmt(serverPlayer.getX()) + " "
                + fmt(serverPlayer.getY()) + " " + fmt(serverPlayer.getZ()));
        host.loggingIn();
    }

    private void leave() {
        if (mc.player == null) { out.println("not joined"); return; }
        closeScreen();
        host.loggingOut();
        server.getPlayerList().removePlayer(serverPlayer);
        mc.player = null;
        mc.level = null;
        out.println("left the world");
    }

    private void item(String[] a) {
        args(a, 7, "item X Y Z SLOT ITEM COUNT");
        BlockPos pos = pos(a, 1);
        BlockEntity be = level().getBlockEntity(pos);
        if (!(be instanceof Container container)) throw new IllegalArgumentException("no container at " + str(pos));
        int slot = parseInt(a[4]);
        if (slot < 0 || slot >= container.getContainerSize())
            throw new IllegalArgumentException("slot " + slot + " out of range 0.." + (container.getContainerSize() - 1));
        ItemStack stack = stack(a[5], parseInt(a[6]));
        container.setItem(slot, stack);
        container.setChanged();
        out.println("put " + stack + " in slot " + slot + " at " + str(pos));
    }

    private void give(String[] a) {
        args(a, 3, "give ITEM COUNT");
        ItemStack stack = stack(a[1], parseInt(a[2]));
        String what = stack.toString();
        boolean all = player().getInventory().add(stack);
        out.println("gave " + what + (all ? "" : " (" + stack.getCount() + " did not fit)"));
    }

    private void inv() {
        Inventory inv = player().getInventory();
        int shown = 0;
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack s = inv.getItem(i);
            if (!s.isEmpty()) { out.println("inv " + i + ": " + s); shown++; }
        }
        if (shown == 0) out.println("inventory empty");
    }

    private void use(String[] a) {
        args(a, 4, "use X Y Z");
        BlockPos pos = pos(a, 1);
        closeScreen();
        AbstractContainerMenu menu = player().useBlock(pos);
        if (menu instanceof ChestMenu chest) mc.setScreen(new ContainerScreen(chest));
        else if (menu instanceof ShulkerBoxMenu box) mc.setScreen(new ShulkerBoxScreen(box));
        else {
            // Any other menu the block opened is closed on the server side, so no menu stays open
            // without a screen.
            if (menu != null) player().closeContainer();
            out.println("nothing to open at " + str(pos));
            return;
        }
        out.println("opened " + mc.screen.getClass().getSimpleName() + " at " + str(pos));
    }

    private boolean closeScreen() {
        if (mc.screen == null) return false;
        mc.setScreen(null);
        if (serverPlayer != null) serverPlayer.closeContainer();
        return true;
    }

    private void look(String[] a) {
        args(a, 4, "look X Y Z");
        LocalPlayer p = localPlayer();
        Vec3 eye = player().getEyePosition();
        double dx = parseDouble(a[1]) - eye.x, dy = parseDouble(a[2]) - eye.y, dz = parseDouble(a[3]) - eye.z;
        // Yaw comes from atan2(-dx, dz): a target straight along +z gives 0, and one along -x
        // gives 90. Pitch is negative when looking up, so dy 1 over a horizontal distance of 1
        // gives -45.
        p.yRot = (float) Math.toDegrees(Math.atan2(-dx, dz));
        p.xRot = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        out.println("looking at yaw " + fmt(p.yRot) + " pitch " + fmt(p.xRot));
    }

    private void tick(int n) {
        if (n < 1) throw new IllegalArgumentException("tick count must be at least 1");
        for (int i = 0; i < n; i++) {
            server.tickServer();
            drain();
            if (mc.player != null) host.clientTickEnd();
            drain();
        }
        out.println("ticked " + n + " (game time " + server.overworld().getGameTime() + ")");
    }

    private void test() {
        List<String> lines = host.runGameTests(server.overworld());
        int passed = 0, failed = 0;
        for (String l : lines) {
            out.println(l);
            // Any line that does not start with PASS counts as a failure.
            if (l.startsWith("PASS")) passed++; else failed++;
        }
        out.println(passed + " passed, " + failed + " failed");
    }

    // ---- input ----

    private void mouse(String[] a) {
        args(a, 3, "mouse X Y");
        mc.mouseX = parseDouble(a[1]);
        mc.mouseY = parseDouble(a[2]);
        StringBuilder sb = new StringBuilder("mouse at " + fmt(mc.mouseX) + " " + fmt(mc.mouseY));
        if (mc.screen instanceof AbstractContainerScreen<?> s && s.getSlotUnderMouse() != null)
            sb.append(" over slot ").append(s.getSlotUnderMouse().index);
        if (mc.screen != null) for (AbstractWidget w : mc.screen.renderables())
            if (w.isMouseOver(mc.mouseX, mc.mouseY)) sb.append(" over ").append(w.getClass().getSimpleName());
        out.println(sb);
    }

    private void click(String[] a) {
        String name = a.length > 1 ? a[1].toLowerCase(Locale.ROOT) : "left";
        int button = switch (name) {
            case "left" -> InputConstants.MOUSE_BUTTON_LEFT;
            case "right" -> InputConstants.MOUSE_BUTTON_RIGHT;
            case "middle" -> InputConstants.MOUSE_BUTTON_MIDDLE;
            default -> throw new IllegalArgumentException("usage: click [left|right|middle]");
        };
        Screen screen = screen();
        MouseButtonEvent event = new MouseButtonEvent(mc.mouseX, mc.mouseY, new MouseButtonInfo(button, 0));
        // The children list is copied so a click handler can change the screen's widgets while
        // this loop runs. The first listener that returns true takes the click.
        for (GuiEventListener l : new ArrayList<>(screen.children())) {
            if (l.mouseClicked(event, false)) {
                out.println("click " + name + " at " + fmt(mc.mouseX) + " " + fmt(mc.mouseY) + ": taken by "
                        + l.getClass().getSimpleName());
                return;
            }
        }
        out.println("click " + name + " at " + fmt(mc.mouseX) + " " + fmt(mc.mouseY) + ": no widget took it");
    }

    private void key(String[] a) {
        args(a, 2, "key NAME");
        InputConstants.Key key = parseKey(a[1]);
        if (mc.screen == null) { out.println("key " + key.getName() + ": no screen open"); return; }
        boolean handled = host.keyPressed(mc.screen, key.getValue());
        out.println("key " + key.getName() + ": " + (handled ? "handled" : "not handled"));
    }

    private void keys() {
        Map<KeyMapping.Category, List<KeyMapping>> byCategory = new LinkedHashMap<>();
        for (KeyMapping k : host.keyMappings()) byCategory.computeIfAbsent(k.getCategory(), c -> new ArrayList<>()).add(k);
        if (byCategory.isEmpty()) out.println("no key mappings");
        byCategory.forEach((category, mappings) -> {
            out.println("category " + tr(category.translationKey()) + " (" + category.id() + ")");
            for (KeyMapping k : mappings)
                out.println("  " + tr(k.getName()) + " (" + k.getName() + ") = " + k.getKey().getName());
        });
    }

    private void bind(String[] a) {
        args(a, 3, "bind MAPPING KEY");
        InputConstants.Key key = parseKey(a[2]);
        for (KeyMapping k : host.keyMappings()) {
            // A mapping matches by its exact name, then by a suffix after a dot, then by its
            // translated name ignoring case. The first mapping in host order wins.
            if (k.getName().equals(a[1]) || k.getName().endsWith("." + a[1]) || tr(k.getName()).equalsIgnoreCase(a[1])) {
                k.setKey(key);
                out.println("bound " + k.getName() + " to " + key.getName());
                return;
            }
        }
        throw new IllegalArgumentException("unknown key mapping: " + a[1]);
    }

    // ---- drawing ----

    private void render() {
        if (mc.screen == null) out.println("no screen open");
        else renderScreen(mc.screen);
        if (mc.player == null) return;
        PoseStack pose = new PoseStack();
        LevelRenderState state = new LevelRenderState();
        state.cameraRenderState.pos = player().getEyePosition();
        SubmitNodeCollector nodes = new SubmitNodeCollector(state.cameraRenderState.pos);
        host.submitGeometry(pose, state, nodes);
        out.println("flying items: " + nodes.items().size());
        for (SubmitNodeCollector.SubmittedItem item : nodes.items())
            out.println("flying " + item.stack().getItem() + " at " + fmt(item.position().x) + " "
                    + fmt(item.position().y) + " " + fmt(item.position().z));
    }

    private void renderScreen(Screen screen) {
        StringBuilder head = new StringBuilder("screen " + screen.getClass().getSimpleName());
        AbstractContainerScreen<?> cs = screen instanceof AbstractContainerScreen<?> c ? c : null;
        if (cs != null) {
            head.append(" image (").append(cs.getGuiLeft()).append(',').append(cs.getGuiTop()).append(' ')
                    .append(cs.getXSize()).append('x').append(cs.getYSize()).append(')');
        }
        out.println(head);
        if (cs != null) {
            for (Slot slot : cs.getMenu().slots) {
                out.println("slot " + slot.index + " (" + slot.x + "," + slot.y + ") "
                        + (slot.hasItem() ? slot.getItem().toString() : "empty"));
            }
        }
        for (AbstractWidget w : screen.renderables()) {
            out.println("widget " + w.getClass().getSimpleName() + " (" + w.getX() + "," + w.getY() + " "
                    + w.getWidth() + "x" + w.getHeight() + ")"
                    + (w.getTooltip() != null ? " tooltip \"" + w.getTooltip().message().getString() + "\"" : ""));
        }
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        for (AbstractWidget w : screen.renderables()) w.render(graphics, (int) mc.mouseX, (int) mc.mouseY, mc.partialTick);
        if (cs != null) host.renderForeground(cs, graphics);
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        for (GuiGraphicsExtractor.Draw d : graphics.draws()) {
            Identifier t = d.texture();
            // Each texture is looked up as the class-path resource assets/namespace/path and is
            // flagged MISSING when that resource is absent.
            boolean exists = loader.getResource("assets/" + t.getNamespace() + "/" + t.getPath()) != null;
            out.println("blit " + t + " " + d.x() + " " + d.y() + " " + d.width() + "x" + d.height()
                    + " uv " + fmt(d.u()) + " " + fmt(d.v()) + " stratum " + d.stratum() + (exists ? "" : " MISSING"));
        }
    }

    // ---- helpers ----

    private ServerLevel level() { return server.overworld(); }

    private ServerPlayer player() {
        // Being joined is judged by the client player, but the method returns the server-side
        // player.
        if (mc.player == null) throw new IllegalStateException("not joined (type join)");
        return serverPlayer;
    }

    private LocalPlayer localPlayer() {
        player();
        return mc.player;
    }

    private Screen screen() {
        if (mc.screen == null) throw new IllegalStateException("no screen open");
        return mc.screen;
    }

    private static String oneLine(Throwable e) {
        String m = e.getMessage() != null ? e.getMessage() : e.toString();
        // Every line break, together with the whitespace around it, becomes one space, so the
        // error prints on a single line.
        return m.replaceAll("\\s*\\R\\s*", " ");
    }

    private static String tr(String key) { return Language.getInstance().getOrDefault(key); }

    private static InputConstants.Key parseKey(String name) {
        InputConstants.Key key = InputConstants.getKey(name);
        if (key == null) throw new IllegalArgumentException("unknown key: " + name);
        return key;
    }

    private static ItemStack stack(String id, int count) {
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
        if (item == null) throw new IllegalArgumentException("unknown item: " + id);
        if (count < 1) throw new IllegalArgumentException("count must be at least 1");
        return new ItemStack(item, count);
    }

    private static void args(String[] a, int n, String usage) {
        if (a.length != n) throw new IllegalArgumentException("usage: " + usage);
    }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(parseInt(a[from]), parseInt(a[from + 1]), parseInt(a[from + 2]));
    }

    private static int parseInt(String s) {
        try { return Integer.parseInt(s); }
        catch (NumberFormatException e) { throw new IllegalArgumentException("not a whole number: " + s); }
    }

    private static double parseDouble(String s) {
        try { return Double.parseDouble(s); }
        catch (NumberFormatException e) { throw new IllegalArgumentException("not a number: " + s); }
    }

    private static String str(BlockPos p) { return p.getX() + " " + p.getY() + " " + p.getZ(); }

    private static String fmt(double d) { return String.format(Locale.ROOT, "%.2f", d); }
}
