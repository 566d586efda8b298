/*
 * Lists four Epson RT printer states, from Ok through paper and cover problems to Offline.
 */
package com.shopify.pos.printer.internal.epsonrt;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum EpsonRTPrinterStatus {
    Ok,
    PaperNearlyEmpty,
    CoverOpenOrPaperEmpty,
    Offline;

    @NotNull
    public static EnumEntries<EpsonRTPrinterStatus> getEntries() {
        return $ENTRIES;
    }

    /**
     * Built once from values(), so getEntries hands back the same list each call.
     */
    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
