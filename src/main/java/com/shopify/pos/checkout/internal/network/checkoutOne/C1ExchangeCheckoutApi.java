package com.shopify.pos.checkout.internal.network.checkoutOne;

import com.garvatro.StartExchangeSessionQuery;
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse;
import com.shopify.pos.kmmshared.models.UUID;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This interface defines the External Checkout Exchange methods used in POS.
 */
public interface C1ExchangeCheckoutApi extends C1CheckoutApi {

    /**
     * Use this method to create a exchange based checkout.
     *
     * @param exchangeId Exchange gid associated to the exchange. (e.g gid://shopify/Exchange/123456789).
     * @param cartToken Optional. The cart token.
     * @param sessionId The current checkout session id.
     * @return The created draft checkout negotiate data.
     */
    @Nullable
    Object createExchangeCheckout(
        @NotNull String exchangeId,
        @Nullable String cartToken,
        @NotNull UUID sessionId,
        @NotNull Continuation<? super ApiResponse<StartExchangeSessionQuery.Data>> cont
    );
}
