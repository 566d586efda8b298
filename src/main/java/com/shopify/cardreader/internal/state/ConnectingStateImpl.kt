/*
 * Drives a card reader through its connecting phase. On entry it registers the reader with the
 * provider and launches two coroutines in the given scope. One watches the detector for a
 * better-ranked attached reader and switches to it. The other connects, retrying on communication
 * errors until the timeout. Success moves the state machine to Connected, while any error or
 * timeout moves it to Disconnecting with an auto-connect policy chosen from the error. Connect
 * latency is measured between a start timer before the first attempt and a stop timer once an
 * outcome exists.
 */
package com.shopify.cardreader.internal.state

import bridge.shopify.pos.instrumentation.BugsnagLogHandlerOptions
import bridge.shopify.pos.instrumentation.LogHandlerOptions
import bridge.shopify.pos.instrumentation.MetricName

import com.shopify.cardreader.CardReader
import com.shopify.cardreader.CardReaderConnectionError
import com.shopify.cardreader.CardReaderDetector
import com.shopify.cardreader.ConnectionResult
import com.shopify.cardreader.State
import com.shopify.cardreader.StateTransitionResult
import com.shopify.cardreader.internal.CardReaderComparator
import com.shopify.cardreader.internal.CardReaderProvider
import com.shopify.cardreader.internal.Logger
import com.shopify.cardreader.internal.RealtimeMeter
import com.shopify.cardreader.internal.receiveAsFlow

import kotlin.time.Duration
import kotlin.time.DurationUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter

internal class ConnectingStateImpl(
    override val cardReader: CardReader,
    private val fromBTEnabled: Boolean,
    private val cardReaderProvider: CardReaderProvider,
    private val cardReaderDetector: CardReaderDetector,
    private val stateMachine: StateMachine,
    override val timeout: Long,
    override val timeUnit: DurationUnit,
) : State.Connecting() {

    /**
     * Cancelling disables auto-connect, whereas the next two methods tell Disconnecting which
     * reader to try afterwards.
     */
    override suspend fun cancel(): StateTransitionResult<Disconnecting> {
        return stateMachine.transitToDisconnecting(
            this,
            cardReader,
            autoConnect = AutoConnect.Disabled
        )
    }

    override suspend fun changeActiveReader(reader: CardReader): StateTransitionResult<Disconnecting> {
        return stateMachine.transitToDisconnecting(
            this,
            cardReader,
            autoConnect = AutoConnect.CardReader(reader)
        )
    }

    override suspend fun disconnectToNextAvailable(): StateTransitionResult<Disconnecting> {
        return stateMachine.transitToDisconnecting(
            this,
            cardReader,
            autoConnect = AutoConnect.NextAvailable
        )
    }

    internal override fun CoroutineScope.onEnter() {
        launch {
            cardReaderProvider.add(cardReader)
            // Only attached readers for which compare(current, candidate) is positive pass the
            // filter. Each such event requests Disconnecting with the candidate as the
            // auto-connect target, and collection continues until the scope is cancelled.
            cardReaderDetector.subscribe().receiveAsFlow()
                .filter { it.attached && CardReaderComparator.compare(cardReader, it.cardReader) > 0 }
                .collect {
                    stateMachine.transitToDisconnecting(
                        this@ConnectingStateImpl,
                        cardReader,
                        autoConnect = AutoConnect.CardReader(it.cardReader)
                    )
                }
        }

        launch {
            // Stays null only if the timeout fires before the first connect call returns.
            var result: ConnectionResult? = null
            startConnectionAttemptTimer()
            wrapTimeout {
                result = cardReader.connect()
                // Communication errors are retried after a fixed delay; any other result ends the
                // loop. With timeout 0 the loop has no time limit.
                while (result is ConnectionResult.Error.CommunicationError) {
                    delay(ConnectingStateImplKt.RECONNECTION_DELAY_IN_MS.toLong())
                    result = cardReader.connect()
                }
            }
            // If the timeout hits during a retry, result still holds the last CommunicationError,
            // so latency is recorded for it; if it is null, no stop timer is observed.
            result?.let {
                gaugeConnectionAttemptLatency(it)
            }
            when (result) {
                is ConnectionResult.Success -> {
                    stateMachine.transitToConnected(this@ConnectingStateImpl, cardReader)
                }
                else -> {
                    // A null result, meaning the time ran out before any answer, is reported as a
                    // CommunicationError.
                    val connectionResult = result as ConnectionResult.Error? ?: ConnectionResult.Error.CommunicationError
                    transitToDisconnecting(connectionResult)
                }
            }
        }
    }

    /**
     * BluetoothDisabled selects WhenBluetoothEnabled so a connection can follow once Bluetooth is
     * back; every other error disables auto-connect. Reaching this from a Bluetooth-enabled entry
     * is logged as an anomaly with a forced event.
     */
    private suspend fun transitToDisconnecting(result: ConnectionResult.Error) {
        stateMachine.transitToDisconnecting(
            this,
            cardReader,
            if (result is ConnectionResult.Error.BluetoothDisabled) {
                if (fromBTEnabled) {
                    Logger.anomaly(
                        "ConnectingStateImpl",
                        "Unexpected BluetoothDisabled error while in Connecting " +
                            "state after Bluetooth enabled",
                        IllegalStateException("ConnectingStateImpl"),
                        options = LogHandlerOptions(BugsnagLogHandlerOptions(forceEvent = true)),
                    )
                }
                AutoConnect.WhenBluetoothEnabled
            } else {
                AutoConnect.Disabled
            },
            CardReaderConnectionError(cardReader, result)
        )
    }

    private fun startConnectionAttemptTimer() {
        RealtimeMeter.observeStartTimer(MetricName.CARD_READER_SDK_CONNECT)
    }

    private fun gaugeConnectionAttemptLatency(result: ConnectionResult) {
        // The outcome's class name labels the timer, alongside the reader type and the connection
        // interface's class name.
        RealtimeMeter.observeStopTimer(
            MetricName.CARD_READER_SDK_CONNECT,
            result::class.simpleName,
            cardReaderType = cardReader.type,
            type = cardReader.connectionInterface::class.simpleName,
        )
    }

    @OptIn(kotlin.time.ExperimentalTime::class)
    private suspend fun wrapTimeout(block: suspend () -> Unit) {
        // A timeout of 0 means no limit at all.
        if (timeout == 0L) {
            block()
        } else {
            // Converts to milliseconds, e.g. timeout 2 with SECONDS gives 2000. On expiry the
            // block is cancelled and its partial result kept.
            withTimeoutOrNull(Duration.convert(timeout.toDouble(), timeUnit, DurationUnit.MILLISECONDS).toLong()) {
                block()
            }
        }
    }

    internal override suspend fun onLeave() {}
}
