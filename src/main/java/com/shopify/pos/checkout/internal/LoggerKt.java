/*
 * Holds one private constant, the SDK-wide tag CheckoutSDK.
 */
package com.shopify.pos.checkout.internal;

import org.jetbrains.annotations.NotNull;

public final class LoggerKt {
    @NotNull
    private static final String SDK_TAG = "CheckoutSDK";
}
