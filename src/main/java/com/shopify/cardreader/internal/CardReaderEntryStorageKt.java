/*
 * Holds only a private module tag string, "CardReaderEntryStorage", and no methods.
 */
package com.shopify.cardreader.internal;

import org.jetbrains.annotations.NotNull;

public final class CardReaderEntryStorageKt {

    @NotNull
    private static final String MODULE_TAG = "CardReaderEntryStorage";
}
