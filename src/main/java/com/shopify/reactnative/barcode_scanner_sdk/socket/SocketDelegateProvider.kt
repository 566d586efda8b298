/*
 * Turns capture client callbacks into updates on the caller's channels, map and flow. Each call to
 * the provider creates its own map of battery polling jobs keyed by scanner id, and the listener's
 * handlers share that map. Scan data and errors are sent to the two channels. Device state events
 * open devices, record them in knownScanners, publish the list to scannerListFlow, and start or
 * cancel battery polling on the background scope.
 */
package com.shopify.reactnative.barcode_scanner_sdk.socket

import android.util.Log
import com.shopify.reactnative.barcode_scanner_sdk.model.BarcodeScanner
import com.shopify.reactnative.barcode_scanner_sdk.model.ErrorEvent
import com.shopify.reactnative.barcode_scanner_sdk.model.ScanResult
import com.belvomex.capture.CaptureError
import com.belvomex.capture.client.CaptureClient
import com.belvomex.capture.client.DataEvent
import com.belvomex.capture.client.DeviceClient
import com.belvomex.capture.client.DeviceManagerStateEvent
import com.belvomex.capture.client.DeviceStateEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The caller supplies the sinks and the scope and gets back a listener that writes into them, so
 * scanner changes reach the caller through the shared map and flow.
 */
internal typealias SocketDelegateProvider = (
    errorResultChannel: Channel<ErrorEvent>,
    scanResultChannel: Channel<ScanResult>,
    scannerListFlow: MutableStateFlow<List<BarcodeScanner>>,
    knownScanners: MutableMap<String, BarcodeScanner>,
    backgroundScope: CoroutineScope,
) -> CaptureClient.Listener

private const val BATTERY_POLLING_DELAY = 300_000L // 5 min
private const val logTag = "[SocketDelegate]"

/**
 * batteryPollingJobs is created once per call to the provider, so two listeners made from it never
 * share polling jobs.
 */
internal val defaultDelegateProvider: SocketDelegateProvider = { errorResultChannel, scanResultChannel, scannerListFlow, knownScanners, backgroundScope ->
    val batteryPollingJobs = mutableMapOf<String, Job>()

    object : CaptureClient.Listener {
        // It is called from inside a coroutine launched on backgroundScope, so the returned job is
        // a child of that coroutine. Each pass waits one full delay before it reads the battery.
        fun CoroutineScope.pollScannerDeviceBattery(eventDevice: DeviceClient, scanner: BarcodeScanner): Job {
            return launch {
                while (isActive) {
                    delay(BATTERY_POLLING_DELAY)
                    val batteryLevel = eventDevice.getBatteryLevel()
                    Log.d(logTag, "Updating battery level for scanner with id ${scanner.id}")
                    // The copy is made from the scanner captured when polling started, not from
                    // the current map entry, and then the whole list is published again.
                    val scannerToUpdate = scanner.copy(
                        batteryLevel = batteryLevel,
                    )
                    knownScanners[scanner.id] = scannerToUpdate
                    scannerListFlow.value = knownScanners.values.toList()
                }
            }
        }

        override fun onData(dataEvent: DataEvent) {
            // The result of trySend is not checked, so a scan that cannot be buffered is dropped
            // without blocking this callback.
            scanResultChannel.trySend(
                ScanResult(
                    sessionId = dataEvent.device.deviceGuid,
                    name = dataEvent.data.dataSource.name,
                    data = dataEvent.data.string,
                )
            )
        }

        override fun onDeviceManagerStateEvent(deviceManagerStateEvent: DeviceManagerStateEvent) {}

        override fun onDeviceStateEvent(event: DeviceStateEvent) {
            val eventDevice = event.device
            // Only states 2, 8 and 0 are handled; any other value is ignored.
            when (event.state.toInt()) {
                2 -> {
                    eventDevice.open()
                }

                8 -> {
                    backgroundScope.launch {
                        val scanner = eventDevice.toBarcodeScanner()
                        knownScanners[scanner.id] = scanner
                        scannerListFlow.value = knownScanners.values.toList()
                        // This check stops a repeated state 8 for the same id from starting a
                        // second polling loop.
                        if (batteryPollingJobs[scanner.id] == null) {
                            Log.d(logTag, "Starting battery polling job for scanner with id ${scanner.id}")
                            batteryPollingJobs[scanner.id] = pollScannerDeviceBattery(eventDevice, scanner)
                        }
                    }
                }

                0 -> {
                    backgroundScope.launch {
                        // The device is looked up by a sessionId equal to its deviceGuid; an
                        // unmatched device is ignored.
                        val scanner = knownScanners.values.find { it.sessionId == eventDevice.deviceGuid }
                        if (scanner != null) {
                            val job = batteryPollingJobs.remove(scanner.id)
                            if (job != null) {
                                Log.d(logTag, "Canceling battery polling job for scanner with id ${scanner.id}")
                                job.cancel()
                            }
                            // The scanner stays in knownScanners with connected set to false
                            // rather than being removed.
                            val updatedScanner = scanner.copy(connected = false)
                            knownScanners[scanner.id] = updatedScanner
                            scannerListFlow.value = knownScanners.values.toList()
                        }
                    }
                }
            }
        }

        override fun onError(captureError: CaptureError) {
            Log.e(logTag, captureError.message)
            errorResultChannel.trySend(
                ErrorEvent(
                    sessionId = "UNKNOWN",
                    errorCode = captureError.code,
                    errorMsg = captureError.message
                )
            )
        }
    }
}
