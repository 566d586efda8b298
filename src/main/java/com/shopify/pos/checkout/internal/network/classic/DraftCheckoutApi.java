package com.shopify.pos.checkout.internal.network.classic;

import com.shopify.pos.checkout.internal.network.classic.models.ShippingRateResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This interface defines the Draft Checkout methods used in POS.
 * These are direct wrappers of the Checkout REST API protocol.
 */
public interface DraftCheckoutApi {
    /**
     * Fetches the same resource path as CheckoutApi.getCheckout but decodes it as a draft
     * checkout.
     */
    Object getCheckout(
        @NotNull String token,
        @NotNull Continuation<? super ApiResponse<DraftCheckoutResponseWrapper>> cont
    );

    /**
     * Send request to retry fetching a checkout
     * @param url The throttled URL.
     */
    Object getThrottledCheckout(
        @NotNull String url,
        @NotNull Continuation<? super ApiResponse<DraftCheckoutResponseWrapper>> cont
    );

    /**
     * Creating posts a new draft checkout without a token; the token comes back in the response
     * wrapper.
     */
    Object createCheckout(
        @NotNull DraftCheckoutRequestWrapper draftCheckoutRequest,
        @NotNull Continuation<? super ApiResponse<DraftCheckoutResponseWrapper>> cont
    );

    /**
     * Updates use the same request wrapper as create, sent as a PATCH to the existing token.
     */
    Object updateCheckout(
        @NotNull String draftCheckoutToken,
        @NotNull DraftCheckoutRequestWrapper draftCheckoutRequest,
        @NotNull Continuation<? super ApiResponse<DraftCheckoutResponseWrapper>> cont
    );

    /**
     * Shipping rates are read-only and keyed only by the draft checkout token.
     */
    Object getShippingRates(
        @NotNull String draftCheckoutToken,
        @NotNull Continuation<? super ApiResponse<ShippingRateResponse>> cont
    );
}
