/*
 * Pairs each of two justification choices with a code string, "1" or "2", exposed through
 * getValue.
 */
package com.shopify.pos.receipt.internal.composers.xml;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Overriding the alignment provided for rendering one of the composed text sections.
 */
public enum EpsonXMLJustification {
    /**
     * As with the font codes, each code is one more than the ordinal: FIRST_20_CHARS has ordinal 0
     * and code "1".
     */
    FIRST_20_CHARS("1"),
    LAST_20_CHARS("2");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    EpsonXMLJustification(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<EpsonXMLJustification> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
