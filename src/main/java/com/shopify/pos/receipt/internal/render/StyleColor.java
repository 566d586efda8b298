/*
 * Colors the style objects can name. ENTRIES is built once from values() and keeps the BLACK,
 * WHITE, TRANSPARENT order, which also fixes each ordinal.
 */
package com.shopify.pos.receipt.internal.render;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum StyleColor {
    BLACK,
    WHITE,
    TRANSPARENT;

    @NotNull
    public static final EnumEntries ENTRIES;

    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    @NotNull
    public static EnumEntries<StyleColor> getEntries() {
        return ENTRIES;
    }
}
