/*
 * A two-valued flag enum, TRUE then FALSE. Its ENTRIES list is built once from values() in that
 * declaration order.
 */
package com.shopify.pos.receipt.internal.render;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum Strikethrough {
    TRUE,
    FALSE;

    @NotNull
    public static final EnumEntries ENTRIES;

    static {
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    @NotNull
    public static EnumEntries<Strikethrough> getEntries() {
        return ENTRIES;
    }
}
