package com.ixlarex.stackstorage.client;

/**
 * Compares dotted version strings such as {@code 1.2.10} part by part, numerically.
 */
public final class VersionCompare {

    private VersionCompare() {
    }

    /**
     * True only when {@code candidate} is newer than {@code current}. Missing parts count as 0, so
     * 1.2 equals 1.2.0; a part's leading digits are its number (1.3-beta reads as 1.3).
     */
    public static boolean isNewer(String candidate, String current) {
        String[] a = candidate.trim().split("\\.");
        String[] b = current.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int diff = Long.compare(part(a, i), part(b, i));
            if (diff != 0) return diff > 0;
        }
        return false;
    }

    private static long part(String[] parts, int index) {
        if (index >= parts.length) return 0;
        String digits = parts[index].replaceFirst("^(\\d*).*$", "$1");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
