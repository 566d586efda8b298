package com.shopify.reactnative.barcode_scanner_sdk.socket

import android.util.Log
import com.shopify.reactnative.barcode_scanner_sdk.internal.BluetoothManager
import com.shopify.reactnative.barcode_scanner_sdk.model.BarcodeScanner
import com.shopify.reactnative.barcode_scanner_sdk.model.ErrorEvent
import com.shopify.reactnative.barcode_scanner_sdk.model.ScanResult
import com.belvomex.capture.client.CaptureClient
import com.belvomex.capture.client.ConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

// The Socket Scan Engine SDK wraps the capture client and keeps track of, and interacts with, the connected barcode scanners,
//  exposing the scanner list, scan results and error results as flows
class SocketSdk(
    private val bluetoothManager: BluetoothManager,
    private val capture: CaptureClient,
    private val backgroundScope: CoroutineScope,
    private val knownScanners: MutableMap<String, BarcodeScanner> = mutableMapOf(),
    private val _scannerListFlow: MutableStateFlow<List<BarcodeScanner>> = MutableStateFlow(emptyList()),
    private val _scanResultChannel: Channel<ScanResult> = Channel(),
    private val _errorResultChannel: Channel<ErrorEvent> = Channel(),
    socketSdkDelegate: CaptureClient.Listener = defaultDelegateProvider(_errorResultChannel, _scanResultChannel, _scannerListFlow, knownScanners, backgroundScope),
) {
    // Datastore for keeping track of already emitted devices
    private val scannerListFlow = _scannerListFlow
    // Channel for scan results isn't buffered, meaning that the emitter of this event is suspended until the event is read.
    private val scanResultFlow = _scanResultChannel.receiveAsFlow()
    // This channel is for interception and consumption of error events.  Error events can only be consumed by one listener with this data structure
    private val errorResultFlow = _errorResultChannel.receiveAsFlow()

    private var bluetoothMonitoringJob: Job? = null
    /**
     * The listener is set at construction, before any connect, so events from the first connection
     * are not missed.
     */
    init {
        capture.setListener(socketSdkDelegate)
    }

    private fun observeBluetoothStatus() {
        // The guard keeps repeated connects from starting a second monitoring job. Without it,
        // toggling Bluetooth would call connect or disconnect twice.
        if (bluetoothMonitoringJob == null) {
            // start monitoring bluetooth state and disconnect the capture service when bluetooth is turned off
            bluetoothMonitoringJob = bluetoothManager.observeBluetoothStatus(
                onDisabled = {
                capture.disconnect()
            }, onEnabled = {
                capture.connect(::onCaptureServiceConnectionStateChange)
            })
        }
    }

    /**
     * Only logs. Values outside 0 to 4 are ignored.
     */
    private fun onCaptureServiceConnectionStateChange(connectionState: ConnectionState) {
        when (connectionState.intValue()) {
            0 -> { Log.d("[SocketSdk]", "Connection state change with state DISCONNECTED")}
            1 -> { Log.d("[SocketSdk]", "Connection state change with state DISCONNECTING")}
            2 -> { Log.d("[SocketSdk]", "Connection state change with state CONNECTING") }
            3 -> {Log.d("[SocketSdk]", "Connection state change with state CONNECTED") }
            4 -> {Log.d("[SocketSdk]", "Connection state change with state READY") }
        }
    }

    /**
     * Does nothing if no connected device has this GUID.
     */
    fun goodBeep(sessionId: String) {
        // 21: good beep feedback
        capture.deviceClientList.find { it.deviceGuid == sessionId }?.triggerFeedback(21)
    }

    fun badBeep(sessionId: String) {
        // 42: bad beep feedback
        capture.deviceClientList.find { it.deviceGuid == sessionId }?.triggerFeedback(42)
    }

    /**
     * The empty list is republished so collectors drop scanners they have already shown.
     */
    fun clearKnownScanners() {
        knownScanners.clear()
        _scannerListFlow.value = knownScanners.values.toList()
    }

    fun connectCaptureClient() {
        // The connection check avoids reconnecting and re-registering the callback. Monitoring
        // starts only on this path, so it follows the first successful connect request.
        if (!capture.isConnected) {
            capture.connect(::onCaptureServiceConnectionStateChange)
            observeBluetoothStatus()
        }
    }

    /**
     * Monitoring is cancelled as well, so Bluetooth turning back on does not silently reconnect.
     */
    fun disconnectCaptureClient() {
        capture.disconnect()
        bluetoothMonitoringJob?.cancel()
        // Nulling the job lets the next connectCaptureClient start monitoring again.
        bluetoothMonitoringJob = null
    }

    fun getScannerListFlow( ): Flow<List<BarcodeScanner>> {
        return scannerListFlow;
    }

    /**
     * The channel has no buffer, so scans are delivered once, to one collector, and the sender
     * waits until they are read.
     */
    fun getScanResultFlow(): Flow<ScanResult> {
        return scanResultFlow;
    }

    fun getErrorResultFlow(): Flow<ErrorEvent> {
        return errorResultFlow;
    }
}
