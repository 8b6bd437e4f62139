// Stand-in for the game's math helpers.
package net.minecraft.util;

public final class Mth {
    private Mth() {}

    public static double lerp(double delta, double a, double b) { return a + delta * (b - a); }
    public static float lerp(float delta, float a, float b) { return a + delta * (b - a); }
    public static int clamp(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
    public static int floor(double v) { return (int) Math.floor(v); }
}
