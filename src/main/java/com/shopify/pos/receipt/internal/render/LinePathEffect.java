/*
 * Lists the two ways a line section can be drawn, SOLID and DASHED.
 */
package com.shopify.pos.receipt.internal.render;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum LinePathEffect {
    SOLID,
    DASHED;

    /**
     * Built once from values(), so getEntries always returns this same list in declaration order,
     * SOLID then DASHED.
     */
    public static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<LinePathEffect> getEntries() {
        return $ENTRIES;
    }
}
