package com.shopify.pos.stripewrapper;

import com.shopify.pos.stripewrapper.controllers.ConnectivityController;
import com.shopify.pos.stripewrapper.controllers.PaymentController;
import com.shopify.pos.stripewrapper.controllers.RefundPaymentController;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

import org.jetbrains.annotations.NotNull;

/**
 * The main wrapper interface around the Stripe Terminal SDK.
 */
public interface StripeWrapper extends ConnectivityController, PaymentController, RefundPaymentController {

    /**
     * A shared flow of {@link StripeEvent}'s that will notify of various connection, discovery, payment and refund events.
     * Warning: the shared flow is hot and will not replay events. Late subscribers may miss invocations.
     */
    @NotNull
    public SharedFlow<StripeEvent> subscribe();

    /**
     * A state flow that will emit when an OTA software update for the terminal is available.
     *
     * Apps can programmatically initiate installing this update via
     * `startInstallingUpdate` or defer to Stripe's default timeout behavior.
     *
     * If the update is required and no update has been initiated after two days of its release,
     * Stripe initiates the update for you.
     */
    @NotNull
    public StateFlow<StripeEvent.ReaderUpdate.UpdateAvailable> getOptionalOtaUpdateBatch();

    /**
     * This method should be invoked when a new stripe connection token is required.
     *
     * Stripe Terminal SDK calls this method at the following times:
     *   - Before connecting to a Bluetooth reader for the first time.
     *   - When connecting to any reader, if the SDK’s cached connection token has expired
     *
     * If the connection token request from this invocation fails,
     * please call {@link #failedConnectionToken} so that we can retry our request.
     */
    public void reportConnectionToken(@NotNull String connectionToken);

    /**
     * This method should be invoked when a failure to fetch a stripe connection token has occured.
     */
    public void failedConnectionToken();
}
