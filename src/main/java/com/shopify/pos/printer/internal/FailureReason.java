/*
 * Enumerates the ways a print can fail, each carrying a string value read through getValue.
 */
package com.shopify.pos.printer.internal;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FailureReason {
    PrinterCommandFailed("PrinterCommandFailed"),
    FileDownloadFailed("FileDownloadFailed"),
    Unavailable("Unavailable"),
    Unknown("Unknown");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Text form of the reason; for every constant it matches the constant's own name, for example
     * Unavailable gives Unavailable.
     */
    @NotNull
    private final String value;

    FailureReason(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    @NotNull
    public static EnumEntries<FailureReason> getEntries() {
        return $ENTRIES;
    }
}
