/*
 * Holds only a private module tag string, "BondedCardReaderRegistry", and no methods.
 */
package com.shopify.cardreader.internal;

import org.jetbrains.annotations.NotNull;

public final class BondedCardReaderRegistryKt {

    @NotNull
    private static final String MODULE_TAG = "BondedCardReaderRegistry";
}
