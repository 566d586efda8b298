package com.shopify.pos.checkout.internal.network.checkoutOne;

import com.garvatro.CheckoutNegotiateSessionQuery;
import com.garvatro.DraftCheckoutNegotiateSessionQuery;
import com.garvatro.type.SessionNegotiationInput;
import com.shopify.pos.checkout.internal.network.apollo.ApiResponse;
import com.shopify.pos.kmmshared.models.UUID;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Both methods take the same arguments and differ only in the query they return, one for regular
 * checkouts and one for draft checkouts.
 */
public interface C1NegotiateApi {

    /**
     * Get all the information related to the checkout.
     * @param checkoutToken The checkout token.
     * @param sessionNegotiationInput The session negotiation input.
     * @param sessionId Optional. The current checkout session id.
     * @return The checkout negotiate data
     */
    @Nullable
    Object negotiateCheckout(
        @NotNull String checkoutToken,
        @NotNull SessionNegotiationInput sessionNegotiationInput,
        @Nullable UUID sessionId,
        @NotNull Continuation<? super ApiResponse<CheckoutNegotiateSessionQuery.Data>> cont);

    /**
     * Get all the information related to the draft checkout.
     * @param checkoutToken The checkout token.
     * @param sessionNegotiationInput The session negotiation input.
     * @param sessionId Optional. The current checkout session id.
     * @return The draft checkout negotiate data
     */
    @Nullable
    Object negotiateDraftCheckout(
        @NotNull String checkoutToken,
        @NotNull SessionNegotiationInput sessionNegotiationInput,
        @Nullable UUID sessionId,
        @NotNull Continuation<? super ApiResponse<DraftCheckoutNegotiateSessionQuery.Data>> cont);
}
