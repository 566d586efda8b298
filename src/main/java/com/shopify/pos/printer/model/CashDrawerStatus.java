/*
 * Enumerates cash drawer states, including Unknown, and exposes them through a cached Kotlin
 * EnumEntries list.
 */
package com.shopify.pos.printer.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CashDrawerStatus {
    Open,
    Closed,
    Unknown;

    @NotNull
    public static EnumEntries<CashDrawerStatus> getEntries() {
        return ENTRIES;
    }

    /**
     * Built once when the enum loads.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
