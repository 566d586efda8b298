/*
 * Exposes scanner session control, beep feedback and Bluetooth bond handling to JavaScript, and
 * forwards each call to the SocketSdk or BluetoothManager it was built with. Between
 * onSessionStarted and onSessionEnded, three coroutines on backgroundScope collect the SDK's
 * scanner-list, scan-result and error flows and pass each value to scannerEventModule. The three
 * job fields track those collectors: null means not running. The capture client connects only when
 * the permission check passes, either at session start or later through
 * bluetoothPermissionsGranted.
 */
package com.shopify.reactnative.barcode_scanner_sdk.module

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.shopify.reactnative.barcode_scanner_sdk.internal.BluetoothManager
import com.shopify.reactnative.barcode_scanner_sdk.internal.isBluetoothPermissionsGranted
import com.shopify.reactnative.barcode_scanner_sdk.socket.CaptureClientProvider
import com.shopify.reactnative.barcode_scanner_sdk.socket.SocketSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class SocketModule(
    reactContext: ReactApplicationContext,
    private val scannerEventModule: ScannerEventModule,
    private val backgroundScope: CoroutineScope = CoroutineScope(Dispatchers.Default),
    private val bluetoothManager: BluetoothManager = BluetoothManager(
        backgroundScope,
        reactContext
    ),
    private val socketSdk: SocketSdk = SocketSdk(
        bluetoothManager,
        CaptureClientProvider.capture,
        backgroundScope
    )
) : ReactContextBaseJavaModule(reactContext), VendorModule {

    /**
     * Each job is set by onSessionStarted and reset to null by onSessionEnded, so null marks a
     * collector that is not running.
     */
    private var scannerCollectionJob: Job? = null
    private var scannerEventCollectionJob: Job? = null
    private var errorEventCollectionJob: Job? = null

    private fun collectScanEvents(): Job {
        return backgroundScope.launch {
            socketSdk.getScanResultFlow().collect { scanResult ->
                scannerEventModule.emitScanResultEvent(scanResult)
            }
        }
    }

    private fun collectScannerListEvents(): Job = backgroundScope.launch {
        socketSdk.getScannerListFlow().collect { scannerListResult ->
            scannerEventModule.emitScannerListEvent(scannerListResult)
        }
    }

    private fun collectErrorEvents(): Job = backgroundScope.launch {
        socketSdk.getErrorResultFlow().collect {
            scannerEventModule.emitScannerErrorEvent(it)
        }
    }

    @ReactMethod
    override fun badBeep(sessionId: String) {
        socketSdk.badBeep(sessionId)
    }

    @ReactMethod
    fun bluetoothPermissionsGranted() {
        // Rechecks permissions before connecting, so a call made while permissions are still
        // missing does nothing.
        if (isBluetoothPermissionsGranted(reactApplicationContext)) {
            socketSdk.connectCaptureClient()
        }
    }

    override fun getName(): String {
        return "SocketModule"
    }

    @ReactMethod
    override fun goodBeep(sessionId: String) {
        socketSdk.goodBeep(sessionId)
    }

    @ReactMethod
    override fun hasBond(address: String, promise: Promise) {
        val hasBond = bluetoothManager.hasBondedDevice(address)
        promise.resolve(hasBond)
    }

    @ReactMethod
    override fun onSessionEnded() {
        // Cancelling stops the collectors from emitting events after the session ends.
        scannerCollectionJob?.cancel()
        errorEventCollectionJob?.cancel()
        scannerEventCollectionJob?.cancel()

        // Resetting to null lets the next onSessionStarted launch fresh collectors instead of
        // keeping cancelled jobs.
        scannerCollectionJob = null
        errorEventCollectionJob = null
        scannerEventCollectionJob = null

        // Disconnect the capture client when the session ends and clear known scanners
        socketSdk.disconnectCaptureClient()
        socketSdk.clearKnownScanners()
    }

    @ReactMethod
    override fun onSessionStarted() {
        // When the session starts, make sure to start collecting the scanner list,
        // scan results and errors if not already collecting
        if (scannerCollectionJob == null) {
            // The null checks mean that a second onSessionStarted without an end in between
            // launches no duplicate collectors, which would emit every event twice.
            scannerCollectionJob = collectScannerListEvents()
        }

        if (scannerEventCollectionJob == null) {
            scannerEventCollectionJob = collectScanEvents()
        }

        if (errorEventCollectionJob == null) {
            errorEventCollectionJob = collectErrorEvents()
        }

        // Without permissions the client stays disconnected until JavaScript calls
        // bluetoothPermissionsGranted.
        if (isBluetoothPermissionsGranted(reactApplicationContext)) {
            // Permissions are already granted, so connect the capture client
            socketSdk.connectCaptureClient()
        }
    }

    @ReactMethod
    override fun removeBond(address: String) {
        bluetoothManager.removeBond(address)
    }
}
