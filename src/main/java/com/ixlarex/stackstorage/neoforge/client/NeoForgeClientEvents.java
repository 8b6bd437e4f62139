/*
 * Connects NeoForge client events to the shared client code. It declares the lock-slot key
 * mapping, bound to left Alt by default and limited to GUI screens, along with its category, and
 * registers both on the mod bus. On the game bus it forwards screen init, key presses, foreground
 * rendering, ticks, geometry submission, login and logout to ClientHooks, QuickStackAnimations and
 * UpdateChecker. The animation lifecycle spans several handlers: ticks advance it, geometry
 * submission draws it, and logging out clears it.
 */
package com.ixlarex.stackstorage.neoforge.client;

import com.ixlarex.stackstorage.client.ClientHooks;
import com.ixlarex.stackstorage.client.QuickStackAnimations;
import com.ixlarex.stackstorage.client.UpdateChecker;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.event.SubmitCustomGeometryEvent;
import net.neoforged.neoforge.client.settings.KeyConflictContext;

import org.joml.Matrix3x2fStack;

public class NeoForgeClientEvents {

    public static final KeyMapping.Category CATEGORY =
            new KeyMapping.Category(Identifier.fromNamespaceAndPath("stackstorage", "main"));
    public static final KeyMapping LOCK_SLOT_KEY = new KeyMapping("key.stackstorage.lock_slot",
            KeyConflictContext.GUI, InputConstants.Type.KEYSYM, InputConstants.KEY_LALT, CATEGORY);

    /** Mod-bus (client) events: key registration, on the client only. */
    @EventBusSubscriber(modid = "stackstorage", value = Dist.CLIENT)
    public static class ModBus {
        @SubscribeEvent
        public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
            // The category is registered before the key mapping that refers to it.
            event.registerCategory(CATEGORY);
            event.register(LOCK_SLOT_KEY);
        }
    }

    /** Game-bus (client) events: screen wiring, input, overlays, the animation render pass. */
    @EventBusSubscriber(modid = "stackstorage", value = Dist.CLIENT)
    public static class GameBus {
        @SubscribeEvent
        public static void onScreenInit(ScreenEvent.Init.Post event) {
            ClientHooks.onScreenInit(event.getScreen(), event::addListener);
        }

        @SubscribeEvent
        public static void onKeyPressed(ScreenEvent.KeyPressed.Pre event) {
            // The key's current binding is read on every press, so a player's rebind applies at
            // once. A true result cancels the event, so the screen does not also handle that key.
            if (ClientHooks.onKeyPressed(event.getScreen(), event.getKeyCode(),
                    LOCK_SLOT_KEY.getKey().getValue())) {
                event.setCanceled(true);
            }
        }

        @SubscribeEvent
        public static void onRenderForeground(ScreenEvent.Render.Foreground event) {
            if (event.getScreen() instanceof AbstractContainerScreen<?> screen) {
                // Lock stars are drawn in container-relative coordinates.
                Matrix3x2fStack pose = event.getGuiGraphics().pose();
                // Push and pop bracket the translation so later foreground drawing keeps its own
                // coordinates. For example, with guiLeft 100 and guiTop 50, a star drawn at
                // container position (8, 18) lands at screen position (108, 68).
                pose.pushMatrix();
                pose.translate(screen.getGuiLeft(), screen.getGuiTop());
                ClientHooks.renderLockStars(screen, event.getGuiGraphics());
                pose.popMatrix();
            }
        }

        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            QuickStackAnimations.tick();
        }

        @SubscribeEvent
        public static void onSubmitGeometry(SubmitCustomGeometryEvent event) {
            // Passes the camera position and the frame's partial tick, so drawing can fall between
            // the tick states advanced in onClientTick.
            QuickStackAnimations.submit(event.getPoseStack(),
                    event.getLevelRenderState().cameraRenderState.pos,
                    Minecraft.getInstance().getDeltaTracker().getGameTimeDeltaPartialTick(false),
                    event.getSubmitNodeCollector());
        }

        @SubscribeEvent
        public static void onLoggingIn(ClientPlayerNetworkEvent.LoggingIn event) {
            // Runs once per client login to a world or server.
            UpdateChecker.onLoggingIn();
        }

        @SubscribeEvent
        public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
            // Clearing on logout stops animations left from one session from carrying into the
            // next.
            QuickStackAnimations.clear();
        }
    }
}
