package com.shopify.cardreader.internal;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Transaction types used to specify the type of transaction in payment processing.
 */
public enum TransactionType {

    /**
     * Goods transaction type.
     * Used for transactions involving goods.
     */
    GOODS,

    /**
     * Payment transaction type.
     */
    PAYMENT,

    /**
     * Refund transaction type.
     * Used for transactions involving refunds.
     */
    REFUND;

    /**
     * Built once from values(), so getEntries hands out the same list in declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    /**
     * Returns a representation of an immutable list of enum entries,
     * from first to last, in the order they are declared.
     */
    @NotNull
    public static EnumEntries<TransactionType> getEntries() {
        return $ENTRIES;
    }
}
