package com.shopify.cardreader.internal.stripe;

import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

public interface StripeLocationProvider {

    /**
     * Replaces the current location, which collectors of getCurrentLocationId then observe.
     */
    void updateLocationId(
            @NotNull
            String location
    );

    @NotNull
    public abstract StateFlow<String> getCurrentLocationId();
}
