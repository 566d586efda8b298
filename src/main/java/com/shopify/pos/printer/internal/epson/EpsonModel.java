/*
 * Names the known printer models with display strings, with Unknown as the fallback.
 */
package com.shopify.pos.printer.internal.epson;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum EpsonModel {
    TMm30II("TM-m30II"),
    TMm30III("TM-m30III"),
    Unknown("Epson Unknown");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Display text, which differs from the constant name: TMm30II gives TM-m30II and Unknown gives
     * Epson Unknown.
     */
    @NotNull
    private final String value;

    EpsonModel(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    @NotNull
    public static EnumEntries<EpsonModel> getEntries() {
        return $ENTRIES;
    }
}
