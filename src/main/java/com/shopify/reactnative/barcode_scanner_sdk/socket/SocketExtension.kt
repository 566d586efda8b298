/*
 * Reads properties from a connected scanner's device client and builds a BarcodeScanner model from
 * them. toBarcodeScanner awaits the address, name and battery reads one after another through
 * getDeviceProperty, which turns each callback into a suspend call. Missing values fall back to
 * the default constants, and helpers format raw bytes and percentages.
 */
package com.shopify.reactnative.barcode_scanner_sdk.socket

import com.shopify.reactnative.barcode_scanner_sdk.model.BarcodeScanner
import com.shopify.reactnative.barcode_scanner_sdk.model.ConnectionType
import com.shopify.reactnative.barcode_scanner_sdk.model.Vendor
import com.belvomex.capture.CaptureError
import com.belvomex.capture.Property
import com.belvomex.capture.client.DeviceClient
import com.belvomex.capture.client.callbacks.PropertyCallback
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Locale

private const val DEFAULT_BATTERY_LEVEL: Int = -1
private const val DEFAULT_BT_ADDRESS: String = "00:00:00:00:00:00"
private const val DEFAULT_SCANNER_NAME: String = "Default Scanner"
/**
 * Bits 8–15 hold the current level, bits 24–31 the max and bits 16–23 the min; e.g. 0x64003200
 * gives 50*100/(100-0) = 50, truncated toward zero.
 */
fun Int.toBatteryLevel(): Int {
    val leftSegment = (this ushr 8) and 0x000000FF
    val leftSegmentMax = (this ushr 24) and 0x000000FF
    val rightSegmentMin = (this ushr 16) and 0x000000FF
    return (leftSegment.toDouble() * 100 / (leftSegmentMax - rightSegmentMin)).toInt()
}

suspend fun DeviceClient.getBatteryLevel(): Int {
    // Battery level device property
    return getDeviceProperty(65803) {
        // Falls back to -1 when the property or its int value is absent.
        it?.int?.toBatteryLevel() ?: DEFAULT_BATTERY_LEVEL
    }
}

/**
 * Each element becomes two-digit uppercase hex joined by colons, e.g. [10, 255] gives "0A:FF".
 */
fun List<Int>.toBluetoothAddress(): String {
    return joinToString(separator = ":") { element -> element.toString(16)
        .padStart(2, '0') }
        .uppercase(Locale.getDefault())
}

/**
 * The error argument is ignored, so the mapper alone decides the result from whatever property
 * arrives.
 */
private suspend fun<T> DeviceClient.getDeviceProperty(propertyId: Int, propertyMapper: (property: Property?) -> T): T = suspendCancellableCoroutine {
    getProperty(Property.create(propertyId), object : PropertyCallback {
        override fun onComplete(error: CaptureError?, property: Property?) {
            it.resume(propertyMapper(property))
        }
    })
}

suspend fun DeviceClient.toBarcodeScanner(): BarcodeScanner {
    // Bluetooth address device property
    val btAddress = getDeviceProperty(65805) {
         it?.array?.toBluetoothAddress() ?: DEFAULT_BT_ADDRESS
    }
    // Friendly name device property
    val scannerName = getDeviceProperty(327936) {
        it?.string ?: DEFAULT_SCANNER_NAME
    }
    val type = this.deviceType
    // Runs only after the two reads above have resumed, since each read suspends until its
    // callback fires.
    val batteryLevel = getBatteryLevel()
    return BarcodeScanner(
        btAddress,
        this.deviceGuid,
        scannerName,
        type.toModel(),
        Vendor.Socket.value,
        true,
        ConnectionType.Bluetooth.value,
        batteryLevel
    )
}

/**
 * Unrecognised type codes come back as their decimal string.
 */
private fun Int.toModel(): String {
    return when (this) {
        196632 -> "S720"
        196624 -> "S740"
        196622 -> "S700"
        else -> this.toString()
    }
}
