/*
 * Turns printer access points into a writable array for the React Native bridge, encoding each one
 * through its serializer.
 */
package com.shopify.pos.printer.reactnative

import com.shopify.pos.kmmshared.reactnative.bridge.createWritableArray
import com.shopify.pos.kmmshared.reactnative.bridge.pushValue
import com.shopify.pos.printer.model.PrinterAccessPoint

private const val ADAPTER_SETUP_COMPLETE_DELAY_MILLIS = 10000L
private const val DISCOVERY_RESTART_DELAY_MILLIS = 30000L
private const val MODULE_TAG = "PrinterSetupDelegate"

internal val defaultAccessPointsMapFactory: (List<PrinterAccessPoint>) -> Any = { accessPoints ->
    createWritableArray().apply {
        // The array keeps the input list's order, and an empty list gives an empty array.
        accessPoints.forEach { accessPoint ->
            pushValue(RNSerialization.encode(accessPoint, PrinterAccessPoint.serializer()))
        }
    }
}
