package com.shopify.pos.checkout.internal.network.checkoutOne;

import com.garvatro.StartOrderSessionQuery;
import com.garvatro.StartSessionQuery;
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse;
import com.shopify.pos.kmmshared.models.UUID;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Both createCheckout overloads take the same session id; a cart token selects the order-session
 * variant, which returns a different result type.
 */
public interface C1DraftCheckoutApi extends C1NegotiateApi {

    /**
     * Create a session-based draft checkout. A new entity that can be fully manipulated through Checkout APIs.
     *
     * @param sessionId The current checkout session id
     * @return The created draft checkout negotiate data
     */
    @Nullable
    Object createCheckout(@NotNull UUID sessionId, @NotNull Continuation<? super ApiResponse<StartSessionQuery.Data>> cont);

    /**
     * Create an order-session draft checkout from a cart.
     *
     * @param sessionId The current checkout session id.
     * @param cartToken The cart token.
     * @return The created draft checkout negotiate data
     */
    @Nullable
    Object createCheckout(@NotNull UUID sessionId, @NotNull String cartToken, @NotNull Continuation<? super ApiResponse<StartOrderSessionQuery.Data>> cont);
}
