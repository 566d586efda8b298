package com.shopify.pos.receipt.internal.render;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Determines how elements are aligned vertically within a horizontal stack.
 */
public enum HorizontalStackAlignment {
    /**
     * Elements are aligned to the top of the horizontal stack.
     */
    TOP,
    /**
     * Elements are aligned to the bottom of the horizontal stack.
     */
    BOTTOM,
    /**
     * Elements are aligned to the center of the horizontal stack.
     */
    CENTER;

    /**
     * Built once from values(), so getEntries() returns the same list every time instead of
     * copying the array.
     */
    public static final EnumEntries<HorizontalStackAlignment> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<HorizontalStackAlignment> getEntries() {
        return $ENTRIES;
    }
}
