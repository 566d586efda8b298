/*
 * Enumerates storage states such as NearlyFull, Full and Unformatted, plus Unknown, and exposes
 * them through a cached EnumEntries list.
 */
package com.shopify.pos.printer.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MpdStatus {
    EjMpdOk,
    NearlyFull,
    Unformatted,
    Previous,
    FromAnotherFiscalPrinter,
    Full,
    Unknown;

    @NotNull
    public static EnumEntries<MpdStatus> getEntries() {
        return ENTRIES;
    }

    /**
     * Created once from values() when the enum loads.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
