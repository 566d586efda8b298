package com.shopify.pos.stripewrapper;

import com.shopify.pos.stripewrapper.models.connectivity.STConnectionStatus;
import com.shopify.pos.stripewrapper.models.payment.STPaymentStatus;
import com.shopify.pos.stripewrapper.models.reader.STStripeReader;

import org.jetbrains.annotations.NotNull;

/**
 * Terminal-wide events; the comment on onDisconnect says the internet-caused case arrives only
 * through onUnexpectedReaderDisconnect.
 */
public interface STTerminalListener {

    /**
     * Called when the reader connects, disconnects, or fails to connect.
     * @param status The status of the reader.
     */
    void onConnectionStatusChange(@NotNull STConnectionStatus status);

    /**
     * This method is invoked at various payment intent statuses.
     * Ex. When requesting for payment, online, etc.
     */
    void onPaymentStatusChange(@NotNull STPaymentStatus status);

    /**
     * Called if the reader disconnects unexpectedly (or example, due to a lack of internet connectivity).
     *
     * @param reader The STStripeReader that disconnected
     */
    void onUnexpectedReaderDisconnect(@NotNull STStripeReader reader);
}
