package com.shopify.cardreader.internal.stripe

import com.shopify.cardreader.ConnectionResult
import com.shopify.cardreader.internal.Logger
import com.shopify.pos.stripewrapper.StripeEvent

private const val MODULE_TAG = "StripeLocalConnection"

private const val TAP_TO_PAY_ON_IPHONE = "Tap to Pay on iPhone"

/**
 * Maps a Stripe failure event to the connection error shown to callers.
 */
internal fun StripeEvent.toConnectionError(): ConnectionResult =
    when (this) {
        // These three collapse into one generic CommunicationError because callers get no finer
        // detail for them.
        StripeEvent.ConnectivityError.TerminalInstanceNotReady,
        StripeEvent.DiscoveryFailed.GenericDiscoveryError,
        StripeEvent.DiscoveryFailed.GenericBluetoothError,
        -> ConnectionResult.Error.CommunicationError

        StripeEvent.ConnectivityError.ReaderNotAccessibleInBackground ->
            ConnectionResult.Error.ReaderNotAccessibleInBackground

        StripeEvent.ConnectivityError.DevicePasscodeRequired -> ConnectionResult.Error.DevicePasscodeRequired

        StripeEvent.ConnectivityError.ICloudSignInRequired -> ConnectionResult.Error.ICloudSignInRequired

        StripeEvent.ConnectivityError.TermsOfServiceCanceled -> ConnectionResult.Error.TermsOfServiceCanceled

        StripeEvent.ConnectivityError.TermsOfServiceNotYetAccepted -> ConnectionResult.Error.TermsOfServiceNotYetAccepted

        StripeEvent.ConnectivityError.MerchantBlocked -> ConnectionResult.Error.MerchantBlocked

        StripeEvent.ConnectivityError.InvalidMerchant -> ConnectionResult.Error.InvalidMerchant

        StripeEvent.ConnectivityError.FailedToPrepare -> ConnectionResult.Error.FailedToPrepare

        StripeEvent.DiscoveryFailed.AlreadyConnectedToReader -> ConnectionResult.Error.AlreadyConnectedToReader

        StripeEvent.DiscoveryFailed.CommandNotAllowed -> ConnectionResult.Error.CommandNotAllowed

        StripeEvent.DiscoveryFailed.ReaderBusy -> ConnectionResult.Error.ReaderBusy

        // A reader communication failure during discovery is reported as ReaderUnavailable, not
        // CommunicationError.
        StripeEvent.DiscoveryFailed.ReaderCommunicationError -> ConnectionResult.Error.ReaderUnavailable

        StripeEvent.DiscoveryFailed.UnsupportedConfiguration -> ConnectionResult.Error.UnsupportedConfiguration

        // The same token failure can come from connectivity or discovery; both map to one result
        // so callers handle it once.
        StripeEvent.ConnectivityError.CannotFetchConnectionToken,
        StripeEvent.DiscoveryFailed.CannotFetchConnectionToken,

        -> ConnectionResult.Error.CannotFetchConnectionToken

        StripeEvent.ConnectivityError.ConnectionTokenProviderTimedOut,
        StripeEvent.DiscoveryFailed.ConnectionTokenProviderTimedOut,

        -> ConnectionResult.Error.ConnectionTokenProviderTimedOut

        StripeEvent.ConnectivityError.CountryLocationMismatch -> ConnectionResult.Error.CountryLocationMismatch

        else -> {
            Logger.info(MODULE_TAG, "Unknown error when trying to connect Stripe reader")
            ConnectionResult.Error.Unknown
        }
    }
