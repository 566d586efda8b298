/*
 * Holds one private tag string, "ReceiptSDK", in the internal logger class.
 */
package com.shopify.pos.receipt.internal;

import org.jetbrains.annotations.NotNull;

public final class LoggerKt {
    @NotNull
    private static final String SDK_TAG = "ReceiptSDK";
}
