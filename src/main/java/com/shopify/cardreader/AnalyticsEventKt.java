/*
 * Holds a public string constant naming the Stripe driver, "stripe".
 */
package com.shopify.cardreader;

import org.jetbrains.annotations.NotNull;

public final class AnalyticsEventKt {
    @NotNull
    public static final String DRIVER_NAME_STRIPE = "stripe";
}
