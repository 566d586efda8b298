/*
 * Names the four ways an Epson RT response can fail, each with a string value.
 */
package com.shopify.pos.printer.internal.epsonrt;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum EpsonRtResponseFailure {
    Unauthorized("Unauthorized"),
    PrinterCommandFailed("PrinterCommandFailed"),
    Unavailable("Unavailable"),
    Unknown("Unknown");
    
    @NotNull
    private static final EnumEntries<EpsonRtResponseFailure> entries = EnumEntriesKt.enumEntries(values());

    /**
     * Each value string equals its constant's name, so getValue and name() give the same text
     * unless one is changed without the other.
     */
    @NotNull
    private final String value;

    @NotNull
    public static EnumEntries<EpsonRtResponseFailure> getEntries() {
        return entries;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }

    EpsonRtResponseFailure(String value) {
        this.value = value;
    }
}
