/*
 * Enumerates eleven reasons a payment can be cancelled: customer or merchant action, reader
 * disconnection, internal, permission or unknown reader errors, timeout, preparation failure, card
 * handling problems and an active call. getEntries returns a cached read-only list of all eleven.
 */
package com.shopify.cardreader;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PaymentCancellationReason {
    CANCELLED_BY_CUSTOMER,
    CANCELLED_BY_MERCHANT,
    READER_DISCONNECTED,
    READER_INTERNAL_ERROR,
    TRANSACTION_TIMEOUT,
    READER_PERMISSION_ERROR,
    READER_UNKNOWN_ERROR,
    PREPARE_PAYMENT_ERROR,
    CARD_SWIPE_NOT_READ,
    CARD_LEFT_IN_READER,
    NOT_ALLOWED_DURING_CALL;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<PaymentCancellationReason> getEntries() {
        return $ENTRIES;
    }
}
