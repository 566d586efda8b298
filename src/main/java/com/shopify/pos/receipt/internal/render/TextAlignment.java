/*
 * Three text alignments. ENTRIES is built once from values() in LEFT, RIGHT, CENTER order, which
 * also fixes each ordinal.
 */
package com.shopify.pos.receipt.internal.render;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TextAlignment {
    LEFT,
    RIGHT,
    CENTER;

    @NotNull
    public static final EnumEntries ENTRIES;

    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    @NotNull
    public static EnumEntries<TextAlignment> getEntries() {
        return ENTRIES;
    }
}
