/*
 * Enumerates four card entry modes, including UNKNOWN; getEntries returns a cached read-only list
 * of all four in declaration order.
 */
package com.shopify.cardreader;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum EntryMode {
    SWIPE,
    CHIP,
    TAP,
    UNKNOWN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<EntryMode> getEntries() {
        return $ENTRIES;
    }
}
