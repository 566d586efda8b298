/*
 * Holds a private module tag and a private sync pause delay constant of 60000.
 */
package com.shopify.pos.checkout.internal;

import org.jetbrains.annotations.NotNull;

public final class CheckoutManagerImplKt {
    @NotNull
    private static final String MODULE_TAG = "CheckoutManagerImpl";
    private static final long SYNC_PAUSE_DELAY = 60000L;
}
