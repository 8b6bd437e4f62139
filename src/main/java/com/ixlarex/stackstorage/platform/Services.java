package com.ixlarex.stackstorage.platform;

import java.util.ServiceLoader;

/**
 * Resolves the running loader's {@link Platform}, named by the services file in its jar.
 */
public final class Services {
    /** The one implementation found; fails loudly at class load when none is there. */
    public static final Platform PLATFORM = ServiceLoader.load(Platform.class, Services.class.getClassLoader())
            .findFirst()
            .orElseThrow(() -> new IllegalStateException("No Platform implementation found for StackStorage"));

    private Services() {
    }
}
