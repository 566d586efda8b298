/*
 * Lists the left, right and center alignments for vertical stacks, and getEntries returns the list
 * built once from values() at class initialization.
 */
package com.shopify.pos.receipt.internal.render;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum VerticalStackAlignment {
    LEFT,
    RIGHT,
    CENTER;

    public static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<VerticalStackAlignment> getEntries() {
        return $ENTRIES;
    }
}
