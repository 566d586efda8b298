package com.shopify.pos.printer.internal.epsonrt;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Lists the seven kinds of Epson RT printer response, from status and document replies to direct
 * I/O and errors.
 */
public enum PrinterResponseType {
    PRINTER_STATUS,
    RT_STATUS,
    COMMERCIAL_DOCUMENT,
    NON_COMMERCIAL_DOCUMENT,
    INITIAL_RESPONSE,
    DIRECT_IO,
    ERROR;

    @NotNull
    public static EnumEntries<PrinterResponseType> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values(), so getEntries returns the same list each call.
     */
    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
