/*
 * Enumerates two capture methods, manual and automatic; getEntries returns a cached read-only list
 * of both in declaration order.
 */
package com.shopify.cardreader;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TeldeDorCaptureMethod {
    MANUAL,
    AUTOMATIC;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TeldeDorCaptureMethod> getEntries() {
        return $ENTRIES;
    }
}
