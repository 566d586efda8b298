/*
 * Holds a private ".ch" file extension and a module tag string, readable inside this class.
 */
package com.shopify.pos.checkout.internal.queue.checkout;

import org.jetbrains.annotations.NotNull;

public final class CompleteCheckoutPersistenceServiceImplKt
{
    @NotNull
    private static final String FILE_EXT = ".ch";
    @NotNull
    private static final String MODULE_TAG = "CompleteCheckoutPersistenceServiceImpl";
}
