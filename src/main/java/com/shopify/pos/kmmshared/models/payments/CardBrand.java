/*
 * Nine payment card brands plus UNKNOWN. getEntries returns one list built once from values(), in
 * declaration order.
 */
package com.shopify.pos.kmmshared.models.payments;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CardBrand {
    VISA,
    AMEX,
    MASTERCARD,
    DISCOVER,
    JCB,
    DINERSCLUB,
    INTERAC,
    UNIONPAY,
    EFTPOS_AU,
    UNKNOWN;

    private static final EnumEntries<CardBrand> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CardBrand> getEntries() {
        return $ENTRIES;
    }
}
