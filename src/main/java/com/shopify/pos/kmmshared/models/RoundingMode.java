/*
 * Three rounding choices: ROUND_UP, ROUND_DOWN and PLAIN. getEntries returns a list built once
 * from values(), in declaration order.
 */
package com.shopify.pos.kmmshared.models;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RoundingMode {
    ROUND_UP,
    ROUND_DOWN,
    PLAIN;

    private static final EnumEntries<RoundingMode> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<RoundingMode> getEntries() {
        return $ENTRIES;
    }
}
