// Stand-in for the game's failed game-test assertion.
package net.minecraft.gametest.framework;

import net.minecraft.network.chat.Component;

@SuppressWarnings("serial")
public class GameTestAssertException extends RuntimeException {
    public GameTestAssertException(String message) { super(message); }
    public GameTestAssertException(Component message) { this(message.getString()); }
}
