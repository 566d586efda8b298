/*
 * Pairs each font choice with a fixed code string, "1" to "4", exposed through getValue.
 */
package com.shopify.pos.receipt.internal.composers.xml;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Overriding the font provided for rendering one of the composed text sections.
 */
public enum EpsonXMLFont {
    /**
     * Codes run one ahead of ordinals: NORMAL has ordinal 0 and code "1", so use getValue, not
     * ordinal(), to get the code.
     */
    NORMAL("1"),
    BOLD("2"),
    DOUBLE_HEIGHT("3"),
    BOLD_DOUBLE_HEIGHT("4");

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    private final String value;

    EpsonXMLFont(String value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<EpsonXMLFont> getEntries() {
        return ENTRIES;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
