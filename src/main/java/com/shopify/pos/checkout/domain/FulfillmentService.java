/*
 * Lists the two fulfillment service kinds and keeps them in a list built once from values().
 */
package com.shopify.pos.checkout.domain;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum FulfillmentService {
    DEFAULT,
    GIFT_CARD_AUTOMATIC;

    /**
     * Built once when the class loads, so every getEntries call returns the same list instead of
     * copying the array as values() does.
     */
    private static final EnumEntries<FulfillmentService> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<FulfillmentService> getEntries() {
        return ENTRIES;
    }
}
