/*
 * Forwards barcode scanner activity from native code to JavaScript as React Native device events.
 * Each emit method logs its input, encodes the model with RNSerialization using that type's
 * generated serializer, and emits it under a fixed event name. Scan results get their barcode type
 * name normalized before encoding. The emitter is fetched from the React context lazily, on the
 * first emit rather than at construction.
 */
package com.shopify.reactnative.barcode_scanner_sdk.module

import android.util.Log
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter
import com.shopify.pos.kmmshared.internal.RNSerialization
import com.shopify.reactnative.barcode_scanner_sdk.model.BarcodeScanner
import com.shopify.reactnative.barcode_scanner_sdk.model.ErrorEvent
import com.shopify.reactnative.barcode_scanner_sdk.model.ScanResult

class ScannerEventModule(reactContext: ReactApplicationContext): ReactContextBaseJavaModule(reactContext) {
    private val logTag: String = "[ScannerEventModule]"

    /**
     * Resolved once on first use and reused for every later event.
     */
    private val eventEmitter: RCTDeviceEventEmitter by lazy {
        reactContext.getJSModule(RCTDeviceEventEmitter::class.java)
    }

    /**
     * Only exact matches are rewritten. "EAN 13" becomes "EAN-13" and "UPC A" becomes "UPC-A".
     * Anything else is only uppercased, so "qr code" becomes "QR CODE" with its space kept.
     */
    private fun mapSocketBarcodeTypeToExternalType(barcodeType: String): String {
        return when(barcodeType) {
            "EAN 13" -> "EAN-13"
            "UPC A" -> "UPC-A"
            else -> barcodeType.uppercase()
        }
    }

    fun emitScanResultEvent(scanResult: ScanResult) {
        Log.d(logTag, "Emitting a BARCODE_SCAN_RESULT with data ${scanResult}")
        eventEmitter.emit("BARCODE_SCAN_RESULT",
                RNSerialization.encode(
                    scanResult.copy(name = mapSocketBarcodeTypeToExternalType(scanResult.name)),
                    ScanResult.Companion.serializer()
                )
        )
    }

    fun emitScannerErrorEvent(error: ErrorEvent) {
        Log.d(logTag, "Emitting a BARCODE_ERROR_EVENT with data ${error}")
        eventEmitter.emit("BARCODE_ERROR_EVENT", RNSerialization.encode(error, ErrorEvent.Companion.serializer()))
    }

    fun emitScannerListEvent(scanners: List<BarcodeScanner>) {
        Log.d(logTag, "Emitting a BARCODE_DEVICE_EVENT with scanners ${scanners}")
        // Each scanner is encoded separately into one array, so an empty list emits an empty
        // array.
        val encodedArray = WritableNativeArray()
        scanners.forEach {
            encodedArray.pushMap(RNSerialization.encode(it, BarcodeScanner.Companion.serializer()))
        }
        eventEmitter.emit("BARCODE_DEVICE_EVENT", encodedArray)
    }

    /**
     * JavaScript looks up this native module by this name.
     */
    override fun getName(): String {
        return "ScannerEventModule"
    }
}
