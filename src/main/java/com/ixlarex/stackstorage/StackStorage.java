package com.ixlarex.stackstorage;

/**
 * Holds the mod id.
 */
public final class StackStorage {
    /**
     * The namespace for this mod's resource identifiers, such as the GUI textures.
     */
    public static final String MODID = "stackstorage";

    private StackStorage() {
    }
}
