/*
 * Bridges React Native calls to a Zebra scanner SDK. Starting a session launches two coroutines on
 * the background scope, which forward the SDK's scanner-list and scan-result flows to the scanner
 * event module, and then asks the SDK to connect available scanners. Ending a session cancels both
 * collectors, clears their handles, disconnects scanners and forgets known ones. Beeps also run on
 * the background scope, while bond checks go to the USB manager.
 */
package com.shopify.reactnative.barcode_scanner_sdk.module

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.shopify.reactnative.barcode_scanner_sdk.internal.UsbManager
import com.shopify.reactnative.barcode_scanner_sdk.zebra.ZebraSdk
import com.shopify.reactnative.barcode_scanner_sdk.zebra.ZebraSdkHandlerWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ZebraModule(
    reactContext: ReactApplicationContext,
    private val scannerEventModule: ScannerEventModule,
    private val usbManager: UsbManager = UsbManager(reactContext),
    private val backgroundScope: CoroutineScope = CoroutineScope(Dispatchers.Default),
    private val zebraSdk: ZebraSdk = ZebraSdk(
        context = reactContext,
        sdkHandler = ZebraSdkHandlerWrapper(),
    ),
) : ReactContextBaseJavaModule(reactContext), VendorModule {
    /**
     * A null value means no collector is running. The null checks in onSessionStarted rely on
     * this.
     */
    private var scannerCollectionJob: Job? = null
    private var scannerEventCollectionJob: Job? = null
    private fun collectScanEvents() = backgroundScope.launch {
        zebraSdk.scanResultFlow.collect {
            scannerEventModule.emitScanResultEvent(it)
        }
    }

    private fun collectScannerListEvents() = backgroundScope.launch {
        zebraSdk.scannerListFlow.collect {
            scannerEventModule.emitScannerListEvent(it)
        }
    }

    override fun getName(): String {
        return "ZebraModule"
    }

    @ReactMethod
    override fun goodBeep(sessionId: String) {
        // The call returns to JavaScript at once, without waiting for the SDK beep.
        backgroundScope.launch {
            zebraSdk.goodBeep(sessionId)
        }
    }

    @ReactMethod
    override fun badBeep(sessionId: String) {
        backgroundScope.launch {
            zebraSdk.badBeep(sessionId)
        }
    }

    @ReactMethod
    override fun onSessionStarted() {
        // If onSessionStarted is called twice, only one collector of each kind is created, but
        // connectAvailableScanners still runs both times.
        if (scannerCollectionJob == null) {
            scannerCollectionJob = collectScannerListEvents()
        }
        if (scannerEventCollectionJob == null) {
            scannerEventCollectionJob = collectScanEvents()
        }
        zebraSdk.connectAvailableScanners()
    }

    @ReactMethod
    override fun onSessionEnded() {
        scannerCollectionJob?.cancel()
        scannerEventCollectionJob?.cancel()
        // A cancelled but non-null Job would fail the null check, so the next session could not
        // restart collection.
        scannerCollectionJob = null
        scannerEventCollectionJob = null
        zebraSdk.disconnectActiveScanners()
        zebraSdk.clearKnownScanners()
    }

    @ReactMethod
    override fun hasBond(address: String, promise: Promise) {
        // The promise is resolved with the result of hasConnection and is never rejected here.
        promise.resolve(usbManager.hasConnection(address))
    }

    // Intentionally does nothing.
    @ReactMethod
    override fun removeBond(address: String) = Unit
}
