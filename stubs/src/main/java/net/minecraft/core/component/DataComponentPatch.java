// Stand-in for the game's per-stack data component changes (the stand-in's stacks carry none).
package net.minecraft.core.component;

public final class DataComponentPatch {
    public static final DataComponentPatch EMPTY = new DataComponentPatch();

    private DataComponentPatch() {}

    @Override public String toString() { return "{}"; }
}
