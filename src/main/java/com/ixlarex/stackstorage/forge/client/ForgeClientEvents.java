package com.ixlarex.stackstorage.forge.client;

import com.ixlarex.stackstorage.client.ClientHooks;
import com.ixlarex.stackstorage.client.QuickStackAnimations;
import com.ixlarex.stackstorage.client.UpdateChecker;
import com.mojang.blaze3d.platform.InputConstants;

import java.util.function.Predicate;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ContainerScreenEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import org.lwjgl.glfw.GLFW;

/**
 * Forge registrations client side: the lock-slot keybind, key handling on
 * container screens, rendering of the lock stars and quick-stack animations.
 */
public final class ForgeClientEvents {
    private ForgeClientEvents() {}

    public static final KeyMapping.Category CATEGORY = KeyMapping.Category.register(
            Identifier.fromNamespaceAndPath("stackstorage", "main"));

    /**
     * Defaults to left Alt; the GUI conflict context means it clashes only with other keys active
     * in screens.
     */
    public static final KeyMapping LOCK_SLOT_KEY = new KeyMapping(
            "key.stackstorage.lock_slot",
            KeyConflictContext.GUI,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_LEFT_ALT,
            CATEGORY,
            0
    );

    public static void register(BusGroup modBusGroup) {
        // Registering the mapping here lets players rebind the key in the controls screen.
        RegisterKeyMappingsEvent.BUS.addListener(event -> event.register(LOCK_SLOT_KEY));

        // The event's addListener is handed over, so ClientHooks can attach listeners to the newly
        // built screen.
        ScreenEvent.Init.Post.BUS.addListener(event ->
                ClientHooks.onScreenInit(
                        event.getScreen(),
                        event::addListener
                ));

        // Lock-slot key pressed: a Predicate listener, so the result of ClientHooks
        // decides whether the event is cancelled.
        Predicate<ScreenEvent.KeyPressed.Pre> lockSlot = event -> ClientHooks.onKeyPressed(
                event.getScreen(),
                event.getKeyCode(),
                LOCK_SLOT_KEY.getKey().getValue()
        );
        // The bound key is read on every press, so a rebind takes effect without registering
        // again.
        ScreenEvent.KeyPressed.Pre.BUS.addListener(lockSlot);

        // Lock stars are drawn in the container foreground pass.
        ContainerScreenEvent.Render.Foreground.BUS.addListener(event ->
                ClientHooks.renderLockStars(event.getContainerScreen(), event.getGuiGraphics()));

        // Advances running animations once per client tick, in the Post phase.
        TickEvent.ClientTickEvent.Post.BUS.addListener(event -> QuickStackAnimations.tick());

        // Update check on join; running animations are cleared when leaving the server.
        ClientPlayerNetworkEvent.LoggingIn.BUS.addListener(event -> UpdateChecker.onLoggingIn());
        // Clearing on logout keeps animations from one server from carrying into the next session.
        ClientPlayerNetworkEvent.LoggingOut.BUS.addListener(event -> QuickStackAnimations.clear());
    }
}
