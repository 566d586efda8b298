/*
 * Turns scanner commands into XML action requests and exposes two streams: the connected-scanner
 * list and the scan results. Both streams read state that the constructor hands to the delegate it
 * registers with the wrapped handler. The constructor sets up the handler, but the handler call
 * that does this finishes later, on another coroutine. Beep methods send an action code, wait 500
 * ms between the second and third command, and so must be called from a coroutine.
 */
package com.shopify.reactnative.barcode_scanner_sdk.zebra

import android.content.Context
import com.shopify.reactnative.barcode_scanner_sdk.model.BarcodeScanner
import com.shopify.reactnative.barcode_scanner_sdk.model.ScanResult
import com.zebra.scannercontrol.IDcsSdkApiDelegate
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * The map, channel and state flow default to fresh instances, and these same objects go to the
 * default delegate, so what the delegate puts in them is what the two public flows expose.
 */
class ZebraSdk(
    context: Context,
    private val sdkHandler: ZebraSdkHandlerWrapper,
    private val knownScanners: MutableMap<String, BarcodeScanner> = mutableMapOf(),
    private val _scanResultChannel: Channel<ScanResult> = Channel(),
    private val _scannerListFlow: MutableStateFlow<List<BarcodeScanner>> = MutableStateFlow(emptyList()),
    zebraDelegate: IDcsSdkApiDelegate = defaultDelegateProvider(
        sdkHandler,
        _scanResultChannel,
        _scannerListFlow,
        knownScanners
    )
) {

    val scannerListFlow: Flow<List<BarcodeScanner>> = _scannerListFlow

    /**
     * Because this comes from receiveAsFlow, each result goes to just one collector, and the
     * default rendezvous channel makes its sender wait until a collector takes it.
     */
    val scanResultFlow: Flow<ScanResult> = _scanResultChannel.receiveAsFlow()

    init {
        // The wrapper creates its handler in a launched coroutine, so commands sent straight after
        // construction can throw IllegalStateException.
        sdkHandler.initialize(context, zebraDelegate)
    }

    private fun sendScannerCommand(scannerId: String, command: Int) {
        // For scannerId "3" and command 5 this builds
        // <inArgs><scannerID>3</scannerID><cmdArgs><arg-int>5</arg-int></cmdArgs></inArgs>.
        val inXml =
            "<inArgs>" +
                "<scannerID>" + scannerId + "</scannerID>" +
                "<cmdArgs><arg-int>" + command + "</arg-int></cmdArgs>" +
                "</inArgs>"
        sdkHandler.executeCommand(inXml, scannerId)
    }

    // Sends the beep, then two further action codes 500 ms apart
    suspend fun badBeep(scannerId: String) {
        sendScannerCommand(scannerId, BeeperActions.FOUR_HIGH_SHORT.beeperActionCode)
        sendScannerCommand(scannerId, 47)
        delay(500)
        sendScannerCommand(scannerId, 48)
    }

    fun clearKnownScanners() {
        knownScanners.clear()
        // Emit the (now empty) updated list
        _scannerListFlow.value = knownScanners.values.toList()
    }

    fun connectAvailableScanners() {
        sdkHandler.availableScannersList.forEach {
            sdkHandler.establishCommunicationSession(it.scannerID)
        }
    }

    fun disconnectActiveScanners() {
        sdkHandler.activeScannersList.forEach {
            sdkHandler.terminateCommunicationSession(it.scannerID)
        }
    }

    // Sends the beep, then two further action codes 500 ms apart
    suspend fun goodBeep(scannerId: String) {
        sendScannerCommand(scannerId, BeeperActions.ONE_HIGH_SHORT.beeperActionCode)
        sendScannerCommand(scannerId, 43)
        delay(500)
        sendScannerCommand(scannerId, 42)
    }

}
