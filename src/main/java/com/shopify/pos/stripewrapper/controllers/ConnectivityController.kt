/*
 * Wraps the terminal wrapper's discovery, connection, disconnection, update and simulator calls,
 * and turns each callback result into a StripeEvent sent through the listener. The top-level
 * helpers convert a connection configuration into a discovery configuration and a reader match,
 * and turn error codes into discovery or connectivity events. connectReader chains these steps:
 * its own discovery listener forwards every reader list to the listener's shared discovery
 * listener, picks the first matching reader, cancels discovery and calls the connect method for
 * that transport. A local found flag is shared by that discovery listener, the discovery failure
 * callback and a timeout coroutine, so that once one of them acts the others stand down.
 */
package com.shopify.pos.stripewrapper.controllers

import com.shopify.pos.stripewrapper.DiscoveryListener
import com.shopify.pos.stripewrapper.StripeEvent
import com.shopify.pos.stripewrapper.TeldeDorEventListener
import com.shopify.pos.stripewrapper.TerminalCallback
import com.shopify.pos.stripewrapper.TerminalReaderCallback
import com.shopify.pos.stripewrapper.internal.Logger
import com.shopify.pos.stripewrapper.models.error.STTerminalException
import com.shopify.pos.stripewrapper.models.simulator.STSimulatedCardType
import com.shopify.pos.stripewrapper.models.simulator.STSimulatedUpdateType
import com.shopify.pos.stripewrapper.wrappers.TerminalWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import com.shopify.pos.stripewrapper.models.connectivity.STConnectionConfiguration
import com.shopify.pos.stripewrapper.models.connectivity.STDiscoveryConfiguration
import com.shopify.pos.stripewrapper.models.error.TerminalErrorCode
import com.shopify.pos.stripewrapper.models.reader.ReaderDeviceType
import com.shopify.pos.stripewrapper.models.reader.STStripeReader

private const val MODULE_TAG = "DiscoveryController"

/**
 * Splits on "-"; a part starting with "SHZZ" becomes the phone version and any other part the
 * reader version, with later parts overwriting earlier ones of the same kind. For example,
 * "1.2-SHZZ3" gives ("1.2", "SHZZ3") and "a-b" gives ("b", null). The empty check matters because
 * splitting "" yields [""], which would set the reader version to "".
 */
private fun extractVersions(versionString: String): Pair<String?, String?> {
    if (versionString.isEmpty()) return null to null

    val splitByDash = versionString.split("-")
    var reuExtracted: String? = null
    var phoneExtracted: String? = null

    splitByDash.forEach { part ->
        when {
            part.startsWith("SHZZ") -> phoneExtracted = part
            else -> reuExtracted = part
        }
    }
    return reuExtracted to phoneExtracted
}

/**
 * For Local and Handoff only the device type is compared, so any reader of that type matches. For
 * Bluetooth the configuration's serialNumber is compared against the device address.
 */
private fun readerPredicate(
    connectionConfiguration: STConnectionConfiguration,
    reader: STStripeReader
): Boolean {
    return when (connectionConfiguration) {
        is STConnectionConfiguration.Local ->
            ReaderDeviceType.from(reader.deviceType) == ReaderDeviceType.APPLE_BUILT_IN

        is STConnectionConfiguration.Usb ->
            reader.serialNumber == connectionConfiguration.serialNumber

        is STConnectionConfiguration.Bluetooth ->
            reader.bluetoothDevice?.address == connectionConfiguration.serialNumber

        is STConnectionConfiguration.Internet ->
            reader.serialNumber == connectionConfiguration.serialNumber

        is STConnectionConfiguration.Handoff ->
            ReaderDeviceType.from(reader.deviceType) == ReaderDeviceType.ETNA
    }
}

/**
 * CANCELED maps to null, so a discovery stopped by cancelDiscoverReaders sends no event. The four
 * Bluetooth transport errors all collapse into one generic event.
 */
private fun toDiscoveryError(terminalErrorCode: TerminalErrorCode): StripeEvent? =
    when (terminalErrorCode) {
        TerminalErrorCode.BLUETOOTH_ERROR,
        TerminalErrorCode.BLUETOOTH_SCAN_TIMED_OUT,
        TerminalErrorCode.BLUETOOTH_CONNECT_TIMED_OUT,
        TerminalErrorCode.BLUETOOTH_DISCONNECTED -> StripeEvent.DiscoveryFailed.GenericBluetoothError
        TerminalErrorCode.BLUETOOTH_DISABLED -> StripeEvent.DiscoveryFailed.BluetoothDisabled
        TerminalErrorCode.BLUETOOTH_PERMISSION_DENIED -> StripeEvent.DiscoveryFailed.BluetoothPermissionDenied
        TerminalErrorCode.ALREADY_CONNECTED_TO_READER -> StripeEvent.DiscoveryFailed.AlreadyConnectedToReader
        TerminalErrorCode.COMMAND_NOT_ALLOWED -> StripeEvent.DiscoveryFailed.CommandNotAllowed
        TerminalErrorCode.READER_BUSY -> StripeEvent.DiscoveryFailed.ReaderBusy
        TerminalErrorCode.READER_COMMUNICATION_ERROR -> StripeEvent.DiscoveryFailed.ReaderCommunicationError
        TerminalErrorCode.UNSUPPORTED_CONFIGURATION -> StripeEvent.DiscoveryFailed.UnsupportedConfiguration
        TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR -> StripeEvent.DiscoveryFailed.CannotFetchConnectionToken
        TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_TIMED_OUT -> StripeEvent.DiscoveryFailed.ConnectionTokenProviderTimedOut
        TerminalErrorCode.CANCELED -> null
        else -> StripeEvent.DiscoveryFailed.GenericDiscoveryError
    }

/**
 * Local, Usb and Bluetooth carry only the simulated flag, Internet carries only the location id,
 * and Handoff carries nothing.
 */
private fun toDiscoveryConfiguration(connectionConfiguration: STConnectionConfiguration): STDiscoveryConfiguration {
    return when (connectionConfiguration) {
        is STConnectionConfiguration.Local ->
            STDiscoveryConfiguration.Local(connectionConfiguration.simulated)

        is STConnectionConfiguration.Usb ->
            STDiscoveryConfiguration.Usb(connectionConfiguration.simulated)

        is STConnectionConfiguration.Bluetooth ->
            STDiscoveryConfiguration.Bluetooth(connectionConfiguration.simulated)

        is STConnectionConfiguration.Internet ->
            STDiscoveryConfiguration.Internet(connectionConfiguration.locationId)

        is STConnectionConfiguration.Handoff ->
            STDiscoveryConfiguration.Handoff
    }
}

// Maps a terminal error code to a connectivity error; a country/location
// mismatch is recognised from the error message.
private fun toConnectionError(terminalErrorCode: TerminalErrorCode, errorMessage: String): StripeEvent {
    return when (terminalErrorCode) {
        // Unlike toDiscoveryError, a disabled adapter and a denied permission are not told apart
        // here.
        TerminalErrorCode.BLUETOOTH_DISABLED,
        TerminalErrorCode.BLUETOOTH_PERMISSION_DENIED -> {
            StripeEvent.ConnectivityError.GenericBluetoothError
        }
        TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_ERROR -> StripeEvent.ConnectivityError.CannotFetchConnectionToken
        TerminalErrorCode.CONNECTION_TOKEN_PROVIDER_TIMED_OUT -> StripeEvent.ConnectivityError.ConnectionTokenProviderTimedOut
        TerminalErrorCode.BLUETOOTH_PEER_REMOVED_PAIRING_INFORMATION -> StripeEvent.ConnectivityError.PeerRemovedPairingInformation
        TerminalErrorCode.BLUETOOTH_ALREADY_PAIRED_WITH_ANOTHER_DEVICE -> StripeEvent.ConnectivityError.ReaderPairedWithAnotherDevice
        TerminalErrorCode.APPLE_BUILT_IN_READER_TOS_ACCEPTANCE_REQUIRES_ICLOUD_SIGN_IN -> StripeEvent.ConnectivityError.ICloudSignInRequired
        TerminalErrorCode.READER_NOT_ACCESSIBLE_IN_BACKGROUND -> StripeEvent.ConnectivityError.ReaderNotAccessibleInBackground
        TerminalErrorCode.PASSCODE_NOT_ENABLED -> StripeEvent.ConnectivityError.DevicePasscodeRequired
        TerminalErrorCode.APPLE_BUILT_IN_READER_MERCHANT_BLOCKED -> StripeEvent.ConnectivityError.MerchantBlocked
        TerminalErrorCode.APPLE_BUILT_IN_READER_INVALID_MERCHANT -> StripeEvent.ConnectivityError.InvalidMerchant
        TerminalErrorCode.APPLE_BUILT_IN_READER_TOS_ACCEPTANCE_CANCELED -> StripeEvent.ConnectivityError.TermsOfServiceCanceled
        TerminalErrorCode.APPLE_BUILT_IN_READER_TOS_NOT_YET_ACCEPTED -> StripeEvent.ConnectivityError.TermsOfServiceNotYetAccepted
        TerminalErrorCode.APPLE_BUILT_IN_READER_FAILED_TO_PREPARE -> StripeEvent.ConnectivityError.FailedToPrepare
        // A Stripe API error counts as a country mismatch only when the whole message matches the
        // pattern.
        TerminalErrorCode.STRIPE_API_ERROR -> {
            if (matchRegex(errorMessage)) {
                StripeEvent.ConnectivityError.CountryLocationMismatch
            } else {
                StripeEvent.ConnectivityError.GenericConnectivityError
            }
        }
        else -> StripeEvent.ConnectivityError.GenericConnectivityError
    }
}

fun matchRegex(errorMessage: String): Boolean {
    // Trimming removes the newline and indentation that the raw string adds around the pattern.
    // matches() needs the entire message to fit, and the leading .*\s needs at least one
    // whitespace character before "Please". The pattern is compiled again on each call.
    val pattern = LOCATION_COUNTRY_MISMATCH_ERROR_REGEX.trim().toRegex()
    return pattern.matches(errorMessage)
}

/**
 * The two-letter capture group is never read; only whether the message matches is used.
 */
private const val LOCATION_COUNTRY_MISMATCH_ERROR_REGEX = """
    .*\sPlease register to a Location in ([A-Z]{2}).*?See https://stripe\.com/docs/terminal/fleet/locations for more information\.
    """

/**
 * Bounds only the search for a matching reader in connectReader. Once a reader has been picked,
 * this timeout no longer applies.
 */
private const val CONNECT_DISCOVERY_TIMEOUT_MS = 30_000L

/**
 * Drives discovery and connection through the terminal wrapper and reports every outcome as a
 * StripeEvent on the listener's shared flow.
 */
internal class ConnectivityControllerImpl(
    private val terminalWrapper: TerminalWrapper,
    private val listener: TeldeDorEventListener,
) : ConnectivityController {

    override fun getApiVersion(): String = terminalWrapper.apiVersion

    override suspend fun disconnectReader() {
        // Both callbacks resume with Unit, so a failed disconnect is not thrown to the caller and
        // shows up only as the DisconnectionFailed event. Each event is sent before the caller
        // resumes.
        suspendCoroutine { continuation ->
            terminalWrapper.disconnectReader(object : TerminalCallback {
                override fun onSuccess() {
                    listener.send(StripeEvent.Disconnected)
                    continuation.resume(Unit)
                }

                override fun onFailure(exception: STTerminalException) {
                    Logger.info(MODULE_TAG, "disconnectReader.onFailure: $exception")
                    listener.send(StripeEvent.DisconnectionFailed)
                    continuation.resume(Unit)
                }
            })
        }
    }

    override fun discoverReaders(arg: STDiscoveryConfiguration) {
        // Reader lists go straight to the listener's shared discovery listener, and completion is
        // only logged.
        terminalWrapper.discoverReaders(arg, listener.terminalDiscoveryListener, object : TerminalCallback {
            override fun onSuccess() {
                Logger.info(MODULE_TAG, "Discovery finished")
            }

            override fun onFailure(exception: STTerminalException) {
                Logger.info(MODULE_TAG, "Discovery failed: $exception")
                // When discovery is cancelled, nothing is sent because toDiscoveryError returns
                // null.
                toDiscoveryError(exception.errorCode)?.let(listener::send)
            }
        })
    }

    override fun cancelDiscoverReaders() {
        terminalWrapper.cancelDiscoverReaders(loggingCallback("cancelDiscoverReaders"))
    }

    /**
     * Discovers readers of the configuration's kind, connects to the first one that matches it and
     * reports Connected or a connectivity error.
     */
    override fun connectReader(configuration: STConnectionConfiguration, coroutineScope: CoroutineScope) {
        // Set once a reader is picked, once discovery fails with anything other than CANCELED, or
        // once the timeout fires. Each of these paths first checks the flag, so only the first one
        // to arrive reports.
        var found = false
        // This callback is not gated by found, so it reports the result of the one connect call
        // made below.
        val connectionCallback = object : TerminalReaderCallback {
            override fun onSuccess(reader: STStripeReader) {
                listener.send(StripeEvent.Connected(reader))
            }

            override fun onFailure(exception: STTerminalException) {
                Logger.info(MODULE_TAG, "connectReader.onFailure: $exception")
                listener.send(toConnectionError(exception.errorCode, exception.errorMessage))
            }
        }
        val discoveryListener = object : DiscoveryListener {
            override fun onUpdateDiscoveredReaders(readers: List<STStripeReader>) {
                // Every update is forwarded, even after a reader was picked, so the shared
                // listener keeps seeing lists.
                listener.terminalDiscoveryListener.onUpdateDiscoveredReaders(readers)
                // Later updates are ignored so that connect is called only once.
                if (found) return
                val reader = readers.firstOrNull { readerPredicate(configuration, it) } ?: return
                found = true
                // This cancellation ends with CANCELED, which the failure callback ignores because
                // found is already true.
                terminalWrapper.cancelDiscoverReaders(loggingCallback("cancelDiscoverReaders"))
                // Only Local uses terminalLocalCardReaderListener, and Internet and Handoff pass
                // no reader listener at all.
                when (configuration) {
                    is STConnectionConfiguration.Bluetooth -> terminalWrapper.connectBluetoothReader(
                        reader, configuration, listener.terminalCardReaderListener, connectionCallback
                    )
                    is STConnectionConfiguration.Usb -> terminalWrapper.connectUsbReader(
                        reader, configuration, listener.terminalCardReaderListener, connectionCallback
                    )
                    is STConnectionConfiguration.Local -> terminalWrapper.connectLocalReader(
                        reader, configuration, listener.terminalLocalCardReaderListener, connectionCallback
                    )
                    is STConnectionConfiguration.Internet ->
                        terminalWrapper.connectInternetReader(reader, configuration, connectionCallback)
                    is STConnectionConfiguration.Handoff ->
                        terminalWrapper.connectHandoffReader(reader, configuration, connectionCallback)
                }
            }
        }
        // A scan that is still running is stopped first. A scan that closes only after this
        // discovery started cancels it instead (the wrapper holds one discovery): discovery then
        // starts again, as this attempt has not found its reader yet.
        terminalWrapper.cancelDiscoverReaders(loggingCallback("cancelDiscoverReaders"))
        terminalWrapper.discoverReaders(toDiscoveryConfiguration(configuration), discoveryListener, object : TerminalCallback {
            override fun onSuccess() = Unit

            override fun onFailure(exception: STTerminalException) {
                // Cancellations caused by the reader pick or by the timeout end up here and are
                // dropped.
                if (found) return
                if (exception.errorCode == TerminalErrorCode.CANCELED) {
                    // Passing this restarts discovery with the same callback. Repeated
                    // cancellations therefore keep restarting it until a reader is found or the
                    // timeout sets found.
                    terminalWrapper.discoverReaders(toDiscoveryConfiguration(configuration), discoveryListener, this)
                } else {
                    // Marked found so the timeout coroutine does not report a second error.
                    found = true
                    listener.send(toConnectionError(exception.errorCode, exception.errorMessage))
                }
            }
        })
        // Runs in the caller's scope; if that scope is cancelled during the delay, no timeout
        // event is sent.
        coroutineScope.launch {
            delay(CONNECT_DISCOVERY_TIMEOUT_MS)
            // With the 30,000 ms delay, this fires only if no reader matched and discovery did not
            // fail first. A connect call that is still pending is not affected.
            if (!found) {
                found = true
                terminalWrapper.cancelDiscoverReaders(loggingCallback("cancelDiscoverReaders"))
                listener.send(StripeEvent.ConnectivityError.GenericConnectivityError)
            }
        }
    }

    override fun supportsLocalMobileDiscovery(): Boolean = terminalWrapper.supportsLocalMobileDiscovery()

    override fun clearCachedCredentials() = terminalWrapper.clearCachedCredentials()

    override fun setAvailableUpdate(version: String) {
        // For "2.0-SHZZ1" this passes "2.0" and "SHZZ1"; an empty string passes null for both.
        val (readerVersion, phoneVersion) = extractVersions(version)
        terminalWrapper.setAvailableUpdate(readerVersion, phoneVersion)
    }

    override fun startOtaUpdate() = terminalWrapper.installAvailableUpdate()

    override fun reportSimulatedReaderConfig(readerModel: String, config: String) {
        terminalWrapper.reportSimulatedReaderConfig(
            STSimulatedUpdateType.from(readerModel),
            STSimulatedCardType.from(config),
        )
    }

    /**
     * Builds a callback that only logs. It is used for cancellations whose outcome does not change
     * any state.
     */
    private fun loggingCallback(operation: String) = object : TerminalCallback {
        override fun onSuccess() = Logger.info(MODULE_TAG, "$operation succeeded")

        override fun onFailure(exception: STTerminalException) =
            Logger.info(MODULE_TAG, "$operation failed: $exception")
    }
}
