/*
 * Names the four corners of a rectangle. getEntries returns the prebuilt EnumEntries list in
 * declaration order, so TOP_LEFT is at index 0 and BOTTOM_RIGHT at index 3.
 */
package com.shopify.pos.receipt.internal.render;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Corner {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT;

    public static final EnumEntries<Corner> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<Corner> getEntries() {
        return $ENTRIES;
    }
}
