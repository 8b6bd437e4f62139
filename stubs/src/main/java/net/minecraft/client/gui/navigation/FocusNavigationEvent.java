// Stand-in for the game's keyboard focus navigation event.
package net.minecraft.client.gui.navigation;

public interface FocusNavigationEvent {}
