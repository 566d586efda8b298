/*
 * Polling bounds, where derived values follow their bases: LONG_POLL_LIMIT is 50 × 10 = 500 and
 * DEFAULT_POLLING_INTERVAL is 250 × 8 = 2000.
 */
package com.shopify.pos.checkout.internal.network.apollo;

import org.jetbrains.annotations.NotNull;

public final class ApiPollerKt {
    public static final int POLL_LIMIT = 50;
    public static final int SHORT_POLL_LIMIT = 20;
    public static final int LONG_POLL_LIMIT = (POLL_LIMIT * 10);
    public static final long SHORT_POLLING_INTERVAL = 250;
    public static final long DEFAULT_POLLING_INTERVAL = (SHORT_POLLING_INTERVAL * 8);
    @NotNull
    private static final String MODULE_TAG = "ApiPoller";
}
