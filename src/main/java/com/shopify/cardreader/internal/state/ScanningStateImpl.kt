/*
 * Runs a card reader scan while the SDK is in the scanning state and streams its results to any
 * number of subscribers. On entry, one coroutine collects the scanner's flow and sends each reader
 * list into a conflated broadcast channel. With a positive timeout it then sends a final Timeout
 * result. A location permission failure becomes a result, and a connection error moves the machine
 * to Disconnected. Retry, stop and connect only delegate to the state machine, and leaving the
 * state closes the channel, which ends every subscription.
 */
package com.shopify.cardreader.internal.state

import bridge.shopify.pos.instrumentation.MetricName
import com.shopify.cardreader.CardReader
import com.shopify.cardreader.CardReaderConnectionError
import com.shopify.cardreader.ConnectionResult
import com.shopify.cardreader.SDKDiscoveryMethod
import com.shopify.cardreader.State
import com.shopify.cardreader.State.Scanning.ScanResult
import com.shopify.cardreader.State.Scanning.ScanResult.CardReadersFound
import com.shopify.cardreader.State.Scanning.ScanResult.LocationPermissionNotGrantedError
import com.shopify.cardreader.State.Scanning.ScanResult.Timeout
import com.shopify.cardreader.StateTransitionResult
import com.shopify.cardreader.internal.CardReaderScanner
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.RealtimeMeter
import com.shopify.cardreader.internal.exception.SecurityException
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

private const val TAG = "ScanningStateImpl"

internal class ScanningStateImpl(
    private val cardReaderScanner: CardReaderScanner,
    private val stateMachine: StateMachine,
    private val sdkDiscoveryMethod: SDKDiscoveryMethod,
    override val timeout: Long,
    override val timeUnit: DurationUnit
) : State.Scanning() {

    /**
     * Conflated, so subscribers get only the newest result and a new subscriber first sees the
     * latest one sent.
     */
    private val scanResultChannel = BroadcastChannel<ScanResult>(Channel.CONFLATED)

    /**
     * Stops the scan latency timer started on entry and tags the stop with an event name and an
     * optional result class.
     */
    private fun gaugeScanAttemptLatency(eventName: String, className: String? = null) {
        RealtimeMeter.observeStopTimer(MetricName.CARD_READER_SDK_SCAN, eventName, className)
    }

    private fun startScanningAttemptTimer() {
        RealtimeMeter.observeStartTimer(MetricName.CARD_READER_SDK_SCAN)
    }

    override suspend fun connect(reader: CardReader): StateTransitionResult<State.Connecting> {
        return stateMachine.transitToConnecting(
            state = this@ScanningStateImpl,
            cardReader = reader, timeout = timeout, timeUnit = timeUnit
        )
    }

    @OptIn(ExperimentalTime::class)
    override fun CoroutineScope.onEnter() {
        // Starts the timer before launching the scan, so each reported latency counts from
        // entering the state.
        startScanningAttemptTimer()

        launch {
            try {
                // A timeout of zero or less scans with no time limit and never sends Timeout.
                if (timeout > 0) {
                    // Keeps the latest list, so the Timeout result can still report readers seen
                    // before time ran out.
                    var lastFoundCardReaders = emptyList<CardReader>()
                    withTimeoutOrNull(
                        Duration.convert(timeout.toDouble(), timeUnit, DurationUnit.MILLISECONDS).toLong()
                    ) {
                        cardReaderScanner.scan(sdkDiscoveryMethod).collect {
                            gaugeScanAttemptLatency("readersFound")
                            lastFoundCardReaders = it
                            scanResultChannel.send(CardReadersFound(it))
                        }
                    }
                    // Runs when the block ends, whether time ran out or the scan flow finished
                    // first.
                    gaugeScanAttemptLatency("scanFailed", Timeout::class.simpleName)
                    scanResultChannel.send(Timeout(lastFoundCardReaders))
                } else {
                    cardReaderScanner.scan(sdkDiscoveryMethod).collect {
                        gaugeScanAttemptLatency("readersFound")
                        scanResultChannel.send(CardReadersFound(it))
                    }
                }
            } catch (e: SecurityException) {
                Logger.info(
                    TAG,
                    "Error in scanning card readers: ${LocationPermissionNotGrantedError::class.simpleName} - ${e.message}"
                )
                gaugeScanAttemptLatency("scanFailed", LocationPermissionNotGrantedError::class.simpleName)
                scanResultChannel.send(LocationPermissionNotGrantedError)
            } catch (e: ConnectionResult.Error) {
                Logger.info(TAG, "Error in scanning card readers: $e")
                gaugeScanAttemptLatency("scanFailed", e::class.simpleName)
                // Any connection error is reported as Unknown, and auto connect is disabled.
                stateMachine.transitToDisconnected(
                    state = this@ScanningStateImpl,
                    autoConnect = State.AutoConnect.Disabled,
                    e = CardReaderConnectionError(
                        connectionError = ConnectionResult.Error.Unknown
                    )
                )
            }
        }
    }

    override suspend fun onLeave() {
        // Closing ends the for loop in every open subscription, so subscriber flows complete.
        scanResultChannel.close()
    }

    override suspend fun retry(sdkDiscoveryMethod: SDKDiscoveryMethod): StateTransitionResult<State.Scanning> {
        return stateMachine.transitToScanning(
            state = this@ScanningStateImpl,
            sdkDiscoveryMethod = sdkDiscoveryMethod,
            timeout = timeout,
            timeUnit = timeUnit
        )
    }

    /**
     * Stopping moves to Disconnected, but with auto connect set to the next available reader.
     */
    override suspend fun stop(): StateTransitionResult<State.Disconnected> {
        return stateMachine.transitToDisconnected(
            state = this@ScanningStateImpl,
            autoConnect = State.AutoConnect.NextAvailable
        )
    }

    override fun subscribe(): Flow<ScanResult> {
        return channelFlow {
            // Each collector opens its own subscription, which invokeOnClose cancels when the flow
            // closes.
            val channel = scanResultChannel.openSubscription()
            invokeOnClose { channel.cancel() }
            for (result in channel) {
                send(result)

                // Timeout is the last result sent, so the flow completes after delivering it.
                if (result is Timeout) {
                    // Close the channel right after a timeout
                    close()
                }
            }
        }
    }
}
