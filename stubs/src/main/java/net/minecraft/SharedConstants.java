// Stand-in for the game's version constants.
package net.minecraft;

public final class SharedConstants {
    /** The running game's version. */
    public record Version(String name) {}

    private static final Version CURRENT = new Version("1.21.11");

    private SharedConstants() {}

    public static Version getCurrentVersion() { return CURRENT; }
}
