package com.ixlarex.stackstorage.quickstack;

public enum SortMode {

    ALPHABETICAL,
    VERTICAL;

    private static final SortMode[] VALUES = values();

    /**
     * Falls back to ALPHABETICAL for out-of-range ids.
     */
    public static SortMode byId(int id) {
        // Ids are enum ordinals: 0 ALPHABETICAL, 1 VERTICAL.
        return id >= 0 && id < VALUES.length ? VALUES[id] : ALPHABETICAL;
    }
}
