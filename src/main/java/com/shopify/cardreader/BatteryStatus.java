/*
 * Enumerates four battery states in declaration order, from CRITICALLY_LOW to CHARGING; getEntries
 * returns a cached read-only list of all four.
 */
package com.shopify.cardreader;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BatteryStatus {
    CRITICALLY_LOW,
    LOW,
    NORMAL,
    CHARGING;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BatteryStatus> getEntries() {
        return $ENTRIES;
    }
}
