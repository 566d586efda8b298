/*
 * Reports the result of a payment intent operation as either the resulting intent on success or a
 * terminal exception on failure.
 */
package com.shopify.pos.stripewrapper;

import com.shopify.pos.stripewrapper.models.error.STTerminalException;
import com.shopify.pos.stripewrapper.models.payment.STPaymentIntent;

import org.jetbrains.annotations.NotNull;

public interface PaymentIntentCallback {

    void onSuccess(@NotNull STPaymentIntent paymentIntent);

    void onFailure(@NotNull STTerminalException exception);
}
