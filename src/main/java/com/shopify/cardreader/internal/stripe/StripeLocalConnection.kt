/*
 * Connects a local (built-in) reader through the Stripe wrapper and turns the wrapper's event
 * stream into a ConnectionResult. connect builds a local configuration from the current manager
 * config, starts the connection and waits for the first event that decides the outcome. That event
 * either stores the connected reader, or returns success with an update batch while a background
 * job waits for the reader. Otherwise the event goes to toConnectionError. The reader property
 * exposes whatever stripeReader holds at the moment, which connect and that background job both
 * write.
 */
package com.shopify.cardreader.internal.stripe

import com.shopify.cardreader.CardReaderManagerConfig
import com.shopify.cardreader.CardReaderType
import com.shopify.cardreader.ConnectionInterface
import com.shopify.cardreader.ConnectionResult
import com.shopify.cardreader.internal.Logger
import com.shopify.pos.stripewrapper.StripeEvent
import com.shopify.pos.stripewrapper.StripeWrapper
import com.shopify.pos.stripewrapper.models.connectivity.STConnectionConfiguration
import com.shopify.pos.stripewrapper.models.reader.STStripeReader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * config is a function rather than a value, so every connect reads the manager configuration as it
 * is at that call.
 */
class StripeLocalConnection(
    private val stripeWrapper: StripeWrapper,
    private val config: () -> CardReaderManagerConfig,
    private var stripeReader: STStripeReader? = null,
    private var coroutineDispatcher: CoroutineDispatcher,
    serialNumber: String,
) : StripeConnection {
    override val connectionInterface = ConnectionInterface.Local(serialNumber)
    /**
     * Returns null when teldeDorLocation is absent, and connect then reports an initialization
     * error without calling the wrapper.
     */
    private fun toLocalConnectionConfig(config: CardReaderManagerConfig): STConnectionConfiguration.Local? {
        return if (config.teldeDorLocation != null) STConnectionConfiguration.Local(
            config.simulatedReaderConfig.isSimulated,
            config.teldeDorLocation.locationId,
            config.appleQuaneVexConfig.shopName,
            config.appleQuaneVexConfig.isPermitted
        ) else null
    }
    override suspend fun connect(scope: CoroutineScope): ConnectionResult {
        // The subscription is opened before connectReader is called, so the outcome is read from a
        // stream that was already open when the request started.
        val stripeEvents = stripeWrapper.subscribe()
        val config = toLocalConnectionConfig(this.config())
        return if (config != null) {
            stripeWrapper.connectReader(config, scope)
            // ScanResult and Ready events are skipped, and the first other event decides the
            // outcome. For example, ScanResult, Ready, Connected yields Connected. first suspends
            // until such an event arrives and throws if the stream ends first.
            val connectionResult = stripeEvents
                .filterNot { it is StripeEvent.ScanResult }
                .first { it != StripeEvent.Ready }
            Logger.info("StripeLocalConnection", "connectReader result: $connectionResult")
            when (connectionResult) {
                is StripeEvent.Connected -> {
                    // Stored so that the reader property returns it after a successful connect.
                    stripeReader = connectionResult.reader
                    ConnectionResult.Success()
                }
                is StripeEvent.ReaderUpdate.StartInstallingUpdate -> {
                    // The reader connects once the update is installed; pick it up in the background
                    CoroutineScope(SupervisorJob() + coroutineDispatcher).launch {
                        // The scope is built here with its own SupervisorJob, so this wait is not
                        // tied to the caller's scope and continues after connect returns.
                        // firstOrNull gives null if the stream ends without Connected, and
                        // stripeReader is then left unchanged.
                        val connectedEvent =
                            stripeEvents.firstOrNull { it is StripeEvent.Connected }
                        if (connectedEvent is StripeEvent.Connected) {
                            stripeReader = connectedEvent.reader
                        }
                    }
                    // Success is returned before the reader has connected, so reader may still be
                    // null until the background job sees Connected.
                    ConnectionResult.Success(
                        StripeOtaUpdateBatch(
                            stripeWrapper,
                            OtaUpdateBatchSummaryFactory.create(connectionResult.readerSoftwareUpdate)
                        )
                    )
                }
                else -> toConnectionError(connectionResult)
            }
        } else {
            // Reached only when toLocalConnectionConfig found no teldeDorLocation.
            ConnectionResult.Error.Initialization
        }
    }
    override suspend fun disconnect() {
        stripeWrapper.disconnectReader()
    }
    override val deviceName: String
        get() = "Tap to Pay on iPhone"
    override val deviceType: CardReaderType
        get() = CardReaderType.APPLE_BUILT_IN
    override val reader: STStripeReader?
        get() = stripeReader
}

private const val MODULE_TAG = "StripeLocalConnection"

private const val TAP_TO_PAY_ON_IPHONE = "Tap to Pay on iPhone"

/**
 * Maps a failure event to a ConnectionResult error, and several distinct events can collapse into
 * one error. Any event not listed, including non-error events, is logged and becomes Unknown.
 */
internal fun StripeEvent.toConnectionError(): ConnectionResult =
    when (this) {
        // These three setup and discovery failures all surface as a generic communication error.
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

        // A discovery-time communication failure is reported as ReaderUnavailable, not
        // CommunicationError.
        StripeEvent.DiscoveryFailed.ReaderCommunicationError -> ConnectionResult.Error.ReaderUnavailable

        StripeEvent.DiscoveryFailed.UnsupportedConfiguration -> ConnectionResult.Error.UnsupportedConfiguration

        // The same token failure can arrive as a connectivity or a discovery event, and both give
        // one error.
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
