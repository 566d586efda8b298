/*
 * Holds only the private SDK tag string "CardReaderSDK" and no methods.
 */
package com.shopify.cardreader.internal;

import org.jetbrains.annotations.NotNull;

public final class LoggerKt {

    @NotNull
    private static final String SDK_TAG = "CardReaderSDK";
}
