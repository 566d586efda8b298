/*
 * Holds a private module tag and a private file extension constant, .och.
 */
package com.shopify.pos.checkout.internal;

import org.jetbrains.annotations.NotNull;

public final class OrderImportQueueKt {
    @NotNull
    private static final String MODULE_TAG = "OrderImportQueueImpl";

    @NotNull
    private static final String FILE_EXT = ".och";
}
