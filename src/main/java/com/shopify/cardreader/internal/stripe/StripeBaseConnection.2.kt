package com.shopify.cardreader.internal.stripe

import com.shopify.cardreader.ConnectionResult
import com.shopify.cardreader.internal.Logger
import com.shopify.pos.stripewrapper.StripeEvent

internal const val DIGITS_TO_DISPLAY = 4

internal const val STRIPE_READER_PREFIX_CHIPPER2X = "Chipper 2X BT"
internal const val STRIPE_READER_PREFIX_WISEPAD3 = "WisePad 3"
internal const val STRIPE_READER_PREFIX_TAP_AND_CHIP = "Tap & Chip"
internal const val STRIPE_READER_PREFIX_CHIP_AND_SWIPE = "Chip & Swipe"

private const val MODULE_TAG = "StripeCardReaderConnection"

/**
 * Several discovery and connectivity events collapse into one result, so callers cannot tell which
 * phase failed. Any event not listed here is logged and reported as Unknown instead of throwing.
 */
internal fun toConnectionError(event: StripeEvent): ConnectionResult =
    when (event) {
        is StripeEvent.ConnectivityError.PeerRemovedPairingInformation ->
            ConnectionResult.Error.PeerRemovedPairingInfo
        is StripeEvent.ConnectivityError.ReaderPairedWithAnotherDevice ->
            ConnectionResult.Error.PairedWithOtherDevice
        StripeEvent.DiscoveryFailed.BluetoothDisabled ->
            ConnectionResult.Error.BluetoothDisabled
        StripeEvent.DiscoveryFailed.BluetoothPermissionDenied ->
            ConnectionResult.Error.BluetoothPermissionDenied
        StripeEvent.DiscoveryFailed.AlreadyConnectedToReader ->
            ConnectionResult.Error.AlreadyConnectedToReader
        // A terminal that is not ready is grouped with generic Bluetooth and discovery failures as
        // a communication error.
        StripeEvent.ConnectivityError.TerminalInstanceNotReady,
        StripeEvent.DiscoveryFailed.GenericDiscoveryError,
        StripeEvent.DiscoveryFailed.GenericBluetoothError,
        StripeEvent.ConnectivityError.GenericBluetoothError -> ConnectionResult.Error.CommunicationError
        StripeEvent.ConnectivityError.CannotFetchConnectionToken -> ConnectionResult.Error.CannotFetchConnectionToken
        // The token provider timeout maps to the same result whether it came from discovery or
        // from connecting.
        StripeEvent.DiscoveryFailed.ConnectionTokenProviderTimedOut,
        StripeEvent.ConnectivityError.ConnectionTokenProviderTimedOut ->
            ConnectionResult.Error.ConnectionTokenProviderTimedOut
        StripeEvent.DiscoveryFailed.LocationServicesDisabled -> ConnectionResult.Error.LocationServicesDisabled
        else -> {
            Logger.info(MODULE_TAG, "Unknown error when trying to connect Stripe reader")
            ConnectionResult.Error.Unknown
        }
    }
