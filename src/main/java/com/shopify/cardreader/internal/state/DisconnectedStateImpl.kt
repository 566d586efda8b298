/*
 * Implements the disconnected state of a card reader state machine. On entry it starts coroutines
 * that, depending on autoConnect, do one of three things: connect to a given reader, connect to
 * the first reader the provider reports, or wait for Bluetooth to come back on and then connect.
 * Once a Bluetooth-connected reader is reported, it also watches for Bluetooth being switched off.
 * A MutableStateFlow lets connectToNextAvailableCardReader start the next-available path later.
 * Every transition is requested from stateMachine with this state passed as the source.
 */
package com.shopify.cardreader.internal.state

import com.shopify.cardreader.CardReader
import com.shopify.cardreader.CardReaderConnectionError
import com.shopify.cardreader.CardReaderType
import com.shopify.cardreader.ConnectionInterface
import com.shopify.cardreader.SDKDiscoveryMethod
import com.shopify.cardreader.State
import com.shopify.cardreader.StateTransitionResult
import com.shopify.cardreader.internal.CardReaderProvider
import com.shopify.cardreader.internal.Logger
import com.shopify.pos.kmmshared.internal.bluetooth.BluetoothEvent
import com.shopify.pos.kmmshared.internal.bluetooth.BluetoothReceiver
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

internal class DisconnectedStateImpl(
    override val autoConnect: State.AutoConnect,
    override val cardReaderConnectionError: CardReaderConnectionError?,
    private val bluetoothReceiver: BluetoothReceiver,
    private val cardReaderProvider: CardReaderProvider,
    private val stateMachine: StateMachine
) : State.Disconnected() {

    /**
     * Starts false, and only a true value makes the collector in onEnter search for a reader. A
     * StateFlow drops a value equal to its current one, so a second true while already true
     * triggers nothing new.
     */
    private val shouldConnectNextAvailableReader: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private suspend fun connectBluetoothEnabled() {
        // For each list the provider emits, mapNotNull takes the first reader and skips empty
        // lists. Each non-empty list starts a transition marked as a reconnect, and collect keeps
        // running for as long as the provider's flow emits.
        cardReaderProvider.cardReaders
            .mapNotNull { cardReader -> cardReader.firstOrNull() }
            .collect { cardReader: CardReader ->
                Logger.info(
                    "DisconnectedStateImpl",
                    "Connecting to next available reader as device Bluetooth enabled: $cardReader"
                )
                stateMachine.transitToConnecting(this, cardReader, isReconnect = true)
            }
    }

    private suspend fun connectToNextAvailable() {
        cardReaderProvider.cardReaders
            .mapNotNull { cardReader -> cardReader.firstOrNull() }
            .collect { cardReader: CardReader ->
                Logger.info("DisconnectedStateImpl", "Connecting to next available reader: $cardReader")
                // True means the first reader is not ETNA_COUNTER_TOP. For example, if a list's
                // first reader is ETNA_COUNTER_TOP, nothing connects until a later list has a
                // different first reader.
                val shouldConnectToCounterTopReader = when (cardReader.type) {
                    CardReaderType.ETNA_COUNTER_TOP -> {
                        false
                    }

                    else -> true
                }

                if (shouldConnectToCounterTopReader) {
                    connect(cardReader)
                }
            }
    }

    private fun observeBluetoothDisabledEvent(scope: CoroutineScope) {
        scope.launch {
            // The flow is created with the launched coroutine's scope, and only BluetoothOff
            // events pass the filter.
            bluetoothReceiver
                .createBluetoothEventFlow(this)
                .filter { bluetoothExtra ->
                    bluetoothExtra is BluetoothEvent.BluetoothOff
                }.collect {
                    Logger.info(
                        "DisconnectedStateImpl",
                        "Device Bluetooth disabled, will attempt to autoconnect when enabled again"
                    )
                    // Each Off event asks for a replacement disconnected state with
                    // WhenBluetoothEnabled. The replacement's onEnter then waits for Bluetooth On
                    // before connecting.
                    this@DisconnectedStateImpl.stateMachine.transitToDisconnected(
                        this@DisconnectedStateImpl,
                        State.AutoConnect.WhenBluetoothEnabled,
                    )
                }
        }
    }

    private fun observeBluetoothEnabledEvent(scope: CoroutineScope) {
        scope.launch {
            bluetoothReceiver
                .createBluetoothEventFlow(this)
                .filter { bluetoothExtra -> bluetoothExtra is BluetoothEvent.BluetoothOn }
                .collect {
                    Logger.info(
                        "DisconnectedStateImpl",
                        "Device Bluetooth enabled, autoconnect to next available"
                    )
                    // Waits one second after the On event before collecting reader lists.
                    delay(1000L)
                    connectBluetoothEnabled()
                }
        }
    }

    override suspend fun connect(cardReader: CardReader): StateTransitionResult<State.Connecting> {
        // Returns the state machine's result as is. The auto-connect paths call this too but
        // ignore the result.
        return stateMachine.transitToConnecting(this, cardReader)
    }

    override fun connectToNextAvailableCardReader() {
        Logger.info("DisconnectedStateImpl", "connectToNextAvailableCardReader connecting to next available reader as Bluetooth permissions are granted")
        // tryEmit on a MutableStateFlow always succeeds. The value is only acted on by the
        // collector launched in onEnter.
        shouldConnectNextAvailableReader.tryEmit(true)
    }

    override fun CoroutineScope.onEnter() {
        // Observers are started in this coroutine's scope, so they are cancelled along with it.
        launch {
            cardReaderProvider.cardReaders
                .mapNotNull { cardReader -> cardReader.firstOrNull() }
                .filter { cardReader: CardReader -> cardReader.connectionInterface is ConnectionInterface.Bluetooth }
                .collect {
                    observeBluetoothDisabledEvent(this)
                }
        }

        // Disabled starts nothing, leaving only connectToNextAvailableCardReader and explicit
        // connect calls.
        when (autoConnect) {
            is State.AutoConnect.CardReader -> {
                launch {
                    connect(autoConnect.cardReader)
                }
            }

            is State.AutoConnect.NextAvailable -> {
                launch {
                    connectToNextAvailable()
                }
            }

            is State.AutoConnect.WhenBluetoothEnabled -> {
                observeBluetoothEnabledEvent(this)
            }

            State.AutoConnect.Disabled -> Unit
        }

        // The initial false is ignored, so a search starts only after
        // connectToNextAvailableCardReader emits true.
        launch {
            shouldConnectNextAvailableReader.collect { goAhead ->
                if (goAhead) {
                    connectToNextAvailable()
                }
            }
        }
    }

    /**
     * Coroutines from onEnter belong to the scope it ran on, so nothing is stopped here.
     */
    override suspend fun onLeave() {
    }

    override suspend fun startScan(
        method: SDKDiscoveryMethod,
        timeout: Long,
        unit: DurationUnit
    ): StateTransitionResult<State.Scanning> {
        // Passes method, timeout and unit unchanged to the state machine.
        return stateMachine.transitToScanning(this, method, timeout, unit)
    }
}
