package com.shopify.pos.checkout.internal.network.classic;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This interface defines the Checkout Payment methods used in POS.
 * These are direct wrappers of the Checkout REST API protocol.
 */
public interface CheckoutPaymentApi {
    /*
    * Use this method to get the payment object for the given id.
    * @Param token The checkout token.
    * @Param id The payment id.
    */
    Object getPayment(
            @NotNull String token,
            long id,
            @NotNull Continuation<? super ApiResponse<CheckoutPaymentResponseWrapper>> cont
    );

    /*
    * Use this method to retry getting a pending payment.
    * @param url The throttled URL.
    */
    Object getThrottledPayment(
            @NotNull String url,
            @NotNull Continuation<? super ApiResponse<CheckoutPaymentResponseWrapper>> cont
    );

    /*
    * Use this method to add a payment to the given checkout.
    * @param token The checkout token.
    * @param payment The [CheckoutPaymentRequestWrapper] request object.
    * @return The payment response wrapper.
    */
    Object addPayment(
            @NotNull String token,
            @NotNull CheckoutPaymentRequestWrapper payment,
            @NotNull Continuation<? super ApiResponse<CheckoutPaymentResponseWrapper>> cont
    );
}
