/*
 * Checks that version strings compare part by part as numbers, with missing trailing parts counted
 * as 0.
 */
package com.ixlarex.stackstorage;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixlarex.stackstorage.client.VersionCompare;

import org.junit.jupiter.api.Test;

class VersionCompareTest {
    @Test
    void comparesDottedPartsNumerically() {
        // Compared as text, 10 would sort before 9; as numbers 10 > 9, so 1.2.10 is newer.
        assertTrue(VersionCompare.isNewer("1.2.10", "1.2.9"));
        assertTrue(VersionCompare.isNewer("2.0", "1.9.9"));
        assertFalse(VersionCompare.isNewer("1.2.9", "1.2.10"));
        assertFalse(VersionCompare.isNewer("1.2.3", "1.2.3"));
        // Differing lengths: a missing part counts as 0.
        assertFalse(VersionCompare.isNewer("1.2", "1.2.0"));
        assertTrue(VersionCompare.isNewer("1.2.0.1", "1.2"));
        assertFalse(VersionCompare.isNewer("1.2", "1.2.1"));
    }
}
