package com.shopify.pos.checkout.internal.network.classic;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This interface defines the Checkout methods used in POS.
 * Some of them are wrappers of the Checkout REST API.
 */
public interface CheckoutApi {

    /**
     * Use this method to get the checkout for the given token.
     * @param token The checkout token.
     * @return A wrapper of the checkout.
     */
    Object getCheckout(
            @NotNull String token,
            @NotNull Continuation<? super ApiResponse<CheckoutResponseWrapper>> cont
    );

    /**
     * Use this method to complete the given checkout.
     * @param token The checkout token.
     * @return A wrapper of the checkout.
     */
    Object completeCheckout(
            @NotNull String token,
            @NotNull Continuation<? super ApiResponse<CheckoutResponseWrapper>> cont
    );

    /**
     * Use this method to abort the given checkout.
     * @param token The checkout token.
     * @return A wrapper of the checkout.
     */
    Object abortCheckout(
            @NotNull String token,
            @NotNull Continuation<? super ApiResponse<CheckoutResponseWrapper>> cont
    );
}
