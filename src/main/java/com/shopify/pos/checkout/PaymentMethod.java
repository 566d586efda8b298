/*
 * Lists seven payment methods, three of them card entry modes (chip, swipe and tap); getEntries
 * returns a list built once, in declaration order.
 */
package com.shopify.pos.checkout;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PaymentMethod {
    CASH,
    CUSTOM,
    GIFT_CARD,
    MANUAL_CREDIT,
    CHIP,
    SWIPE,
    TAP;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PaymentMethod> getEntries() {
        return $ENTRIES;
    }
}
