/*
 * Turns Zebra SDK events into updates on three caller-supplied targets: a shared scanner map, a
 * state flow of scanners and a channel of scan results. A scanner appearing starts a communication
 * session, and a scanner disappearing ends one. When a session is established, the scanner is
 * stored in the map and the flow gets a new list of all map values. When a session ends, the
 * matching entry is marked disconnected. Barcode events become ScanResult values sent to the
 * channel, and the remaining event kinds are ignored.
 */
package com.shopify.reactnative.barcode_scanner_sdk.zebra

import android.util.Log
import com.shopify.reactnative.barcode_scanner_sdk.model.BarcodeScanner
import com.shopify.reactnative.barcode_scanner_sdk.model.ScanResult
import com.zebra.barcode.sdk.sms.ConfigurationUpdateEvent
import com.zebra.scannercontrol.DCSScannerInfo
import com.zebra.scannercontrol.FirmwareUpdateEvent
import com.zebra.scannercontrol.IDcsSdkApiDelegate
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow

private const val logTag = "[ZebraDelegate]"
internal val defaultDelegateProvider:
  (ZebraSdkHandlerWrapper,
  Channel<ScanResult>,
  MutableStateFlow<List<BarcodeScanner>>,
  MutableMap<String, BarcodeScanner>) -> IDcsSdkApiDelegate = { sdkHandler, scanResultChannel, scannerListFlow, knownScanners ->
  object : IDcsSdkApiDelegate {
    override fun dcssdkEventScannerAppeared(scanner: DCSScannerInfo) {
      Log.d(logTag, "Scanner with id ${scanner.scannerID} has appeared. Starting connection...")
      sdkHandler.establishCommunicationSession(scanner.scannerID)
    }

    override fun dcssdkEventScannerDisappeared(scannerId: Int) {
      Log.d(logTag, "Scanner with id ${scannerId} has disappeared. Closing connection...")
      sdkHandler.terminateCommunicationSession(scannerId)
    }

    override fun dcssdkEventCommunicationSessionEstablished(scanner: DCSScannerInfo) {
      Log.d(logTag, "Connection has been established with zebra scanner with id ${scanner.scannerID}")
      val barcodeScanner = scanner.toBarcodeScanner()
      // The map is keyed by the hardware-serial id, so a scanner that reconnects replaces its
      // earlier entry and takes the new sessionId, with no duplicate added.
      knownScanners[barcodeScanner.id] = barcodeScanner
      // A new list is assigned so the flow sees a changed value; it includes disconnected scanners
      // still held in the map.
      scannerListFlow.value = knownScanners.values.toList()
    }

    override fun dcssdkEventCommunicationSessionTerminated(scannerId: Int) {
      Log.d(logTag, "Connection has been terminated with zebra scanner with id $scannerId")
      // The event carries only the session id, so the entry is found by sessionId; an unknown id
      // leaves the map and flow unchanged, and matched entries stay listed with connected set to
      // false.
      knownScanners.values.firstOrNull { it.sessionId == scannerId.toString() }?.let {
        knownScanners[it.id] = it.copy(connected = false)
        scannerListFlow.value = knownScanners.values.toList()
      }
    }

    // Masking keeps each byte unsigned, e.g. byte -23 becomes code 233 rather than a negative
    // value.
    override fun dcssdkEventBarcode(barcodeData: ByteArray?, barcodeType: Int, fromScannerID: Int) {
      // Each byte is taken as one character code; missing data gives an empty barcode
      val barcode = barcodeData?.foldIndexed(StringBuilder()) { _, acc, value ->
        acc.append(Char(value.toInt() and 0xFF))
      }?.toString().orEmpty()

      // trySend does not suspend; if the channel refuses the value, that result is dropped and the
      // returned failure is not checked.
      scanResultChannel.trySend(
        ScanResult(
          sessionId = fromScannerID.toString(),
          name = barcodeType.toReadableBarcodeType(),
          data = barcode
        )
      )
    }

    // These callbacks are required by the interface and deliberately do nothing.
    override fun dcssdkEventBinaryData(binaryData: ByteArray?, scannerId: Int) {
    }
    override fun dcssdkEventFirmwareUpdate(firmwareUpdateEvent: FirmwareUpdateEvent?) {
    }
    override fun dcssdkEventAuxScannerAppeared(newTopology: DCSScannerInfo?, auxScanner: DCSScannerInfo?) {
    }
    override fun dcssdkEventImage(imageData: ByteArray?, scannerId: Int) {
    }
    override fun dcssdkEventVideo(videoFrame: ByteArray?, scannerId: Int) {
    }
    override fun dcssdkEventConfigurationUpdate(configurationUpdateEvent: ConfigurationUpdateEvent?) {
    }
  }
}
