/*
 * Enumerates three refund failure reasons: a Stripe API failure, user cancellation or a generic
 * error. getEntries returns a cached read-only list of them.
 */
package com.shopify.cardreader;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum RefundFailureReason {
    STRIPE_API_FAILURE,
    USER_CANCELLED,
    GENERIC_ERROR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<RefundFailureReason> getEntries() {
        return $ENTRIES;
    }
}
