/*
 * Holds only a private module tag string, "CardReaderProvider", and no methods.
 */
package com.shopify.cardreader.internal;

import org.jetbrains.annotations.NotNull;

public final class CardReaderProviderKt {

    @NotNull
    private static final String MODULE_TAG = "CardReaderProvider";
}
