/*
 * Holds two private constants: a digit count of 4 and the reader name prefix "POS Go".
 */
package com.shopify.cardreader.internal.stripe;

import org.jetbrains.annotations.NotNull;

public final class StripeInternetConnectionKt {

    private static final int NUM_DIGITS = 4;
    @NotNull
    private static final String STRIPE_READER_PREFIX_ETNA_COUNTER_TOP = "POS Go";
}
