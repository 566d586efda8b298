/*
 * Nine categories of checkout error, from merchandise to sale attribution; getEntries returns an
 * EnumEntries list built once from values() in declaration order.
 */
package com.shopify.pos.checkout.internal.repository.checkoutOne;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ErrorType {
    MERCHANDISES,
    TIPS,
    DISCOUNTS,
    DELIVERY,
    BUYER_IDENTITY,
    PAYMENTS,
    TAX,
    AMOUNT,
    SALE_ATTRIBUTION;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<ErrorType> getEntries() {
        return $ENTRIES;
    }
}
