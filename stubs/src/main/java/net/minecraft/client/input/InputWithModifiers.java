// Stand-in for the game's input event carrying modifier keys.
package net.minecraft.client.input;

public interface InputWithModifiers {
    int modifiers();
}
