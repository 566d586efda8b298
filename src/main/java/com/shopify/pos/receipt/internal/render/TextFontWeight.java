/*
 * Lists the font weights a text section style can name, with an entries list built once from
 * values() when the enum class initializes.
 */
package com.shopify.pos.receipt.internal.render;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum TextFontWeight {
    BOLD,
    THIN,
    REGULAR,
    BOLD_ITALIC;

    public static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<TextFontWeight> getEntries() {
        return $ENTRIES;
    }
}
