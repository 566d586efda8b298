/*
 * Holds a private tag string and a package-visible reconnection delay, which is computed once when
 * the class loads.
 */
package com.shopify.cardreader.internal.state;

import kotlin.time.Duration;
import kotlin.time.DurationUnit;

import org.jetbrains.annotations.NotNull;

public final class ConnectingStateImplKt {

    @NotNull
    private static final String CONNECTING_STATE_IMPL_TAG = "ConnectingStateImpl";
    /**
     * Kotlin's Duration converts 10 seconds to milliseconds, so the value is the double 10000.0.
     */
    static final double RECONNECTION_DELAY_IN_MS = Duration.Companion.convert(10.0, DurationUnit.SECONDS, DurationUnit.MILLISECONDS);

    private static /* synthetic */ void getRECONNECTION_DELAY_IN_MS$annotations() {
    }
}
