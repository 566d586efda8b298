/*
 * Connects a Stripe card reader through the wrapper and turns the wrapper's event stream into a
 * ConnectionResult. connect subscribes to events, asks the wrapper to connect, and waits for the
 * first event that settles the attempt. That event either stores the connected reader, yields a
 * success carrying a pending software update, or is mapped to an error by toConnectionError.
 * _reader is the shared state: it is written by connect and by a background watcher, and read by
 * reader, deviceName and deviceType.
 */
package com.shopify.cardreader.internal.stripe

import com.shopify.cardreader.CardReaderType
import com.shopify.cardreader.ConnectionResult
import com.shopify.cardreader.internal.Logger
import com.shopify.pos.stripewrapper.StripeEvent
import com.shopify.pos.stripewrapper.StripeWrapper
import com.shopify.pos.stripewrapper.models.connectivity.STConnectionConfiguration
import com.shopify.pos.stripewrapper.models.reader.ReaderDeviceType
import com.shopify.pos.stripewrapper.models.reader.STStripeReader
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

public abstract class StripeBaseConnection(
    private val stripeWrapper: StripeWrapper,
    reader: STStripeReader?,
    private val readerName: String?,
    private val readerType: CardReaderType?,
    private val coroutineDispatcher: CoroutineDispatcher,
) : StripeConnection {

    /**
     * Supplied by subclasses; when null, connect returns an Initialization error without calling
     * connectReader.
     */
    abstract val configuration: STConnectionConfiguration?
    internal var _reader: STStripeReader? = reader

    override val reader: STStripeReader?
        get() = _reader

    override suspend fun connect(scope: CoroutineScope): ConnectionResult {
        // The subscription is taken before connectReader is called, and the same flow is used both
        // for the wait below and for the post-update watcher.
        val eventsFlow = stripeWrapper.subscribe()
        if (configuration == null) {
            return ConnectionResult.Error.Initialization
        } else {
            stripeWrapper.connectReader(
                configuration!!,
                scope,
            )
            // Scan results, Ready and battery info are skipped. The call suspends until another
            // event arrives, and first throws if the flow ends before one does.
            val event = eventsFlow
                .filterNot { it is StripeEvent.ScanResult }
                .first {
                    it != StripeEvent.Ready && it !is StripeEvent.CardReaderBatteryInfo
                }
            Logger.info("StripeCardReaderConnection", "connectReader result: $event")

            // An update that starts installing during the connect still counts as a success, so
            // the caller gets the update batch right away.
            return if (event is StripeEvent.ReaderUpdate.StartInstallingUpdate) {
                // Picks up the reader once it connects after the update
                CoroutineScope(SupervisorJob() + coroutineDispatcher).launch {
                    val stripeReaderEvent = eventsFlow.firstOrNull {
                        it is StripeEvent.Connected
                    }
                    if (stripeReaderEvent is StripeEvent.Connected) {
                        _reader = stripeReaderEvent.reader
                    }
                }
                // Until that Connected event arrives, reader may still return the reader passed to
                // the constructor.
                ConnectionResult.Success(
                    pendingOtaUpdateBatch = StripeOtaUpdateBatch(
                        stripeWrapper,
                        OtaUpdateBatchSummaryFactory.create(
                            update = event.readerSoftwareUpdate,
                        ),
                    ),
                )
            } else if (event is StripeEvent.Connected) {
                _reader = event.reader
                ConnectionResult.Success()
            } else {
                // Any other event, such as a connectivity or discovery failure, becomes an error
                // result.
                toConnectionError(event)
            }
        }
    }

    override suspend fun disconnect() {
        stripeWrapper.disconnectReader()
    }

    /**
     * readerName takes precedence. Otherwise a label is followed by the last four serial
     * characters; for example, WisePad 3 with serial "AB1234567" gives "WisePad 3 (4567)". Tap &
     * Chip has no parentheses, and other types give an empty string.
     */
    override val deviceName: String get() = readerName ?: when (deviceType) {
        CardReaderType.TAP_AND_CHIP -> "Tap & Chip ".plus(reader?.serialNumber?.takeLast(4))
        CardReaderType.CHIP_AND_SWIPE -> "Chip & Swipe (".plus(reader?.serialNumber?.takeLast(4)).plus(")")
        CardReaderType.WISEPAD3 -> "WisePad 3 (".plus(reader?.serialNumber?.takeLast(4)).plus(")")
        CardReaderType.CHIPPER2X -> "Chipper 2X BT (".plus(reader?.serialNumber?.takeLast(4)).plus(")")
        else -> ""
    }

    /**
     * readerType takes precedence. Otherwise the reader's raw device type is mapped, and a null
     * reader or an unlisted type gives UNKNOWN.
     */
    override val deviceType: CardReaderType
        get() = readerType ?: when (reader?.deviceType?.let { ReaderDeviceType.from(it) }) {
            ReaderDeviceType.WISECUBE -> CardReaderType.TAP_AND_CHIP
            ReaderDeviceType.CHIPPER_1X -> CardReaderType.CHIP_AND_SWIPE
            ReaderDeviceType.WISEPAD_3 -> CardReaderType.WISEPAD3
            ReaderDeviceType.CHIPPER_2X -> CardReaderType.CHIPPER2X
            ReaderDeviceType.APPLE_BUILT_IN -> CardReaderType.APPLE_BUILT_IN
            else -> CardReaderType.UNKNOWN
        }
}

internal const val DIGITS_TO_DISPLAY = 4

/**
 * These are the same labels that deviceName builds inline.
 */
internal const val STRIPE_READER_PREFIX_CHIPPER2X = "Chipper 2X BT"
internal const val STRIPE_READER_PREFIX_WISEPAD3 = "WisePad 3"
internal const val STRIPE_READER_PREFIX_TAP_AND_CHIP = "Tap & Chip"
internal const val STRIPE_READER_PREFIX_CHIP_AND_SWIPE = "Chip & Swipe"

private const val MODULE_TAG = "StripeCardReaderConnection"

/**
 * Maps a settling event from connect to an error result, and any event not listed here is logged
 * and returned as Unknown.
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
        // Several generic Bluetooth, discovery and not-ready events all collapse to
        // CommunicationError.
        StripeEvent.ConnectivityError.TerminalInstanceNotReady,
        StripeEvent.DiscoveryFailed.GenericDiscoveryError,
        StripeEvent.DiscoveryFailed.GenericBluetoothError,
        StripeEvent.ConnectivityError.GenericBluetoothError -> ConnectionResult.Error.CommunicationError
        StripeEvent.ConnectivityError.CannotFetchConnectionToken -> ConnectionResult.Error.CannotFetchConnectionToken
        // Both timeout variants, one from discovery and one from connectivity, map to the same
        // error.
        StripeEvent.DiscoveryFailed.ConnectionTokenProviderTimedOut,
        StripeEvent.ConnectivityError.ConnectionTokenProviderTimedOut ->
            ConnectionResult.Error.ConnectionTokenProviderTimedOut
        StripeEvent.DiscoveryFailed.LocationServicesDisabled -> ConnectionResult.Error.LocationServicesDisabled
        else -> {
            Logger.info(MODULE_TAG, "Unknown error when trying to connect Stripe reader")
            ConnectionResult.Error.Unknown
        }
    }
