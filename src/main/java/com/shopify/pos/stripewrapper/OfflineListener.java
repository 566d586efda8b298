/*
 * Receives offline-mode events as three separate callbacks: a change in offline status, a
 * forwarded payment intent together with a nullable exception, and a forwarding failure that
 * carries only an exception.
 */
package com.shopify.pos.stripewrapper;

import com.shopify.pos.stripewrapper.models.error.STTerminalException;
import com.shopify.pos.stripewrapper.models.network.STOfflineStatus;
import com.shopify.pos.stripewrapper.models.payment.STPaymentIntent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OfflineListener {

    void onOfflineStatusChange(@NotNull STOfflineStatus status);

    void onPaymentIntentForwarded(@NotNull STPaymentIntent paymentIntent, @Nullable STTerminalException exception);

    void onForwardingFailure(@NotNull STTerminalException exception);
}
