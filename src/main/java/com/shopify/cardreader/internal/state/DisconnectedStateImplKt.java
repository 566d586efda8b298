/*
 * Holds a private 1000 ms delay constant and the public tag string "DisconnectedStateImpl", which
 * other classes can read.
 */
package com.shopify.cardreader.internal.state;

import org.jetbrains.annotations.NotNull;

public final class DisconnectedStateImplKt {

    private static final long BT_ENABLED_RECONNECTION_DELAY_MS = 1000;
    @NotNull
    public static final String DISCONNECTED_STATE_IMPL_TAG = "DisconnectedStateImpl";
}
