/*
 * Holds one private SDK tag string and declares nothing else.
 */
package com.shopify.pos.paymentsdk.internal;

import org.jetbrains.annotations.NotNull;

public final class LoggerKt {
    @NotNull
    private static final String SDK_TAG = "PaymentSDK";
}
