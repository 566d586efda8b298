/*
 * Lists supported model prefixes; TM-m30II is itself contained in TM-m30III, which matters to the
 * check order in getEpsonModelFromModelString.
 */
package com.shopify.pos.printer.internal.epson;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum SupportedEpsonPrinterPrefix {
    TM_M30II("TM-m30II"),
    TM_M30III("TM-m30III");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * The prefix string compared against model strings or device names.
     */
    @NotNull
    private final String prefix;

    SupportedEpsonPrinterPrefix(String prefix) {
        this.prefix = prefix;
    }

    @NotNull
    public final String getPrefix() {
        return this.prefix;
    }

    @NotNull
    public static EnumEntries<SupportedEpsonPrinterPrefix> getEntries() {
        return $ENTRIES;
    }
}
