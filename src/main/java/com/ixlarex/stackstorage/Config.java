/*
 * Holds the quick stack radius setting: its config key, comment lines, default, allowed bounds,
 * and the live static value, which starts at the default.
 */
package com.ixlarex.stackstorage;

/**
 * Hosts StackStorage's config and its comments and defaults.
 */
public final class Config {
    public static final String QUICK_STACK_RADIUS_KEY = "quickStackRadius";
    public static final String[] QUICK_STACK_RADIUS_COMMENT = {
            "How far (in blocks) quick stack reaches for chests/barrels/shulker boxes, measured along the way",
            "round through open space: walls, floors and closed doors have to be gone around, not through.",
            "Capped at 16 because the search visits every open block within this distance."};

    public static final int QUICK_STACK_RADIUS_DEFAULT = 5;
    public static final int QUICK_STACK_RADIUS_MIN = 1;
    public static final int QUICK_STACK_RADIUS_MAX = 16;

    /**
     * Starts at the default of 5 blocks; being public, static and non-final, any code can reassign
     * it.
     */
    public static int quickStackRadius = QUICK_STACK_RADIUS_DEFAULT;

    /**
     * Private, so the class is never instantiated and only its static members are used.
     */
    private Config() {
    }
}
