/*
 * Turns Stripe discovery failure events into the SDK's connection errors and separately flags
 * which failures are retryable. Both functions are stateless and independent of each other, so
 * they can be applied to the same event in either order. A failure can be retryable and still map
 * to Unknown.
 */
package com.shopify.cardreader.internal.stripe;

import com.shopify.cardreader.ConnectionResult;
import com.shopify.pos.stripewrapper.StripeEvent;

import org.jetbrains.annotations.NotNull;

public final class StripeCardReaderScannerKt {

    @NotNull
    private static final String MODULE_TAG = "StripeCardReaderScanner";

    /**
     * Maps discovery failures to connection errors; any other failure type, including the
     * retryable ones, is Unknown, so the scan still ends with an error.
     */
    static final ConnectionResult.Error connectionResultError(StripeEvent.DiscoveryFailed discoveryFailed) {
        // The checks run in order and the first matching subtype wins; a null argument matches
        // none of them and falls through to Unknown.
        if (discoveryFailed instanceof StripeEvent.DiscoveryFailed.CommandNotAllowed) {
            return ConnectionResult.Error.CommandNotAllowed.INSTANCE;
        }
        if (discoveryFailed instanceof StripeEvent.DiscoveryFailed.ReaderBusy) {
            return ConnectionResult.Error.ReaderBusy.INSTANCE;
        }
        if (discoveryFailed instanceof StripeEvent.DiscoveryFailed.ReaderCommunicationError) {
            return ConnectionResult.Error.CommunicationError.INSTANCE;
        }
        if (discoveryFailed instanceof StripeEvent.DiscoveryFailed.UnsupportedConfiguration) {
            return ConnectionResult.Error.UnsupportedConfiguration.INSTANCE;
        }
        if (discoveryFailed instanceof StripeEvent.DiscoveryFailed.CannotFetchConnectionToken) {
            return ConnectionResult.Error.CannotFetchConnectionToken.INSTANCE;
        }
        if (discoveryFailed instanceof StripeEvent.DiscoveryFailed.ConnectionTokenProviderTimedOut) {
            return ConnectionResult.Error.ConnectionTokenProviderTimedOut.INSTANCE;
        }
        return ConnectionResult.Error.Unknown.INSTANCE;
    }

    /**
     * Returns true only for GenericBluetoothError or AlreadyConnectedToReader. Every other subtype
     * gives false, as does null because instanceof is false for it. For example, ReaderBusy maps
     * to a ReaderBusy error above but is not retryable here.
     */
    static final boolean shouldRetry(StripeEvent.DiscoveryFailed discoveryFailed) {
        return discoveryFailed instanceof StripeEvent.DiscoveryFailed.GenericBluetoothError ? true : discoveryFailed instanceof StripeEvent.DiscoveryFailed.AlreadyConnectedToReader;
    }
}
