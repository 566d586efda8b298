/*
 * Enumerates printer operating modes, including the X, Z and S states, BoxOffice and Unknown, and
 * exposes them through a cached EnumEntries list.
 */
package com.shopify.pos.printer.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum OperativeMode {
    StatoRegistrazione,
    Xstate,
    Zstate,
    Sstate,
    BoxOffice,
    Unknown;

    @NotNull
    public static EnumEntries<OperativeMode> getEntries() {
        return ENTRIES;
    }

    /**
     * The same list is returned by every getEntries call.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
