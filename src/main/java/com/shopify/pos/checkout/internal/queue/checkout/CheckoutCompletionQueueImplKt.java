/*
 * Holds private retry timings, a retry limit and a module tag, all readable inside this class.
 */
package com.shopify.pos.checkout.internal.queue.checkout;

import org.jetbrains.annotations.NotNull;

public final class CheckoutCompletionQueueImplKt
{
    /**
     * 5000 ms between abort retries.
     */
    private static final long ABORT_RETRY_DURATION_MS = 5000L;
    @NotNull
    private static final String MODULE_TAG = "CheckoutCompletionQueueImpl";
    /**
     * 2000 ms between order retries, for at most 5 attempts, about 10 seconds in all.
     */
    private static final long ORDER_RETRY_DURATION_MS = 2000L;
    private static final int ORDER_RETRY_MAX_ATTEMPTS = 5;
}
