/*
 * Maps each named beep pattern to an integer code; codes run from 0 to 26 in declaration order, so
 * each code equals the constant's ordinal.
 */
package com.shopify.reactnative.barcode_scanner_sdk.zebra;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum BeeperActions {

    /**
     * Codes 0 to 19 form four groups of five, high short, low short, high long and low long, each
     * counting one to five beeps.
     */
    ONE_HIGH_SHORT(0),
    TWO_HIGH_SHORT(1),
    THREE_HIGH_SHORT(2),
    FOUR_HIGH_SHORT(3),
    FIVE_HIGH_SHORT(4),
    ONE_LOW_SHORT(5),
    TWO_LOW_SHORT(6),
    THREE_LOW_SHORT(7),
    FOUR_LOW_SHORT(8),
    FIVE_LOW_SHORT(9),
    ONE_HIGH_LONG(10),
    TWO_HIGH_LONG(11),
    THREE_HIGH_LONG(12),
    FOUR_HIGH_LONG(13),
    FIVE_HIGH_LONG(14),
    ONE_LOW_LONG(15),
    TWO_LOW_LONG(16),
    THREE_LOW_LONG(17),
    FOUR_LOW_LONG(18),
    FIVE_LOW_LONG(19),
    /**
     * Codes 20 to 26 are tone sequences rather than repeated beeps.
     */
    FAST_WARBLE(20),
    SLOW_WARBLE(21),
    HIGH_LOW(22),
    LOW_HIGH(23),
    HIGH_LOW_HIGH(24),
    LOW_HIGH_LOW(25),
    HIGH_HIGH_LOW_LOW(26);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int beeperActionCode;

    @NotNull
    public static EnumEntries<BeeperActions> getEntries() {
        return $ENTRIES;
    }

    public final int getBeeperActionCode() {
        return this.beeperActionCode;
    }

    private BeeperActions(int code) {
        this.beeperActionCode = code;
    }
}
