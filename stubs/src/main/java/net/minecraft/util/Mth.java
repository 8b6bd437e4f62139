// Stand-in for the game's math helpers.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static double lerp(double delta, double a, double b) { return a + delta * (b - a); }
    public static float lerp(float delta, float a, float b) { return a + delta * (b - a); }
}
