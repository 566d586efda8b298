/*
 * Holds only a private module tag string, "SaleStateImpl", and no methods.
 */
package com.shopify.cardreader.internal.state;

import org.jetbrains.annotations.NotNull;

public final class SaleStateImplKt {

    @NotNull
    private static final String MODULE_TAG = "SaleStateImpl";
}
