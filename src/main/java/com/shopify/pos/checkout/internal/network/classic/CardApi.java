package com.shopify.pos.checkout.internal.network.classic;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Methods defined here are used by [CardTunnelService]
 * which defines a mechanism for retrieving data from a payment tunnel
 */
public interface CardApi {
    /**
     * The cardholder name is passed separately from the payload, so implementations decide where
     * it goes in the request.
     */
    Object storeCardData(
            @NotNull String cardHolderName,
            @NotNull StoreCardDataRequest payload,
            @NotNull Continuation<? super ApiResponse<StoreCardDataResponse>> cont
    );
}
