/*
 * Lists four battery states, from critically low to charging. getEntries returns one list of them,
 * built once from values().
 */
package com.shopify.pos.paymentpartnerplatformsdk;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BatteryStatus {
    CRITICALLY_LOW,
    LOW,
    NORMAL,
    CHARGING;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<BatteryStatus> getEntries() {
        return $ENTRIES;
    }
}
