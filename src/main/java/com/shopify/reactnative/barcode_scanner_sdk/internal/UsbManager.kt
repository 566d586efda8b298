/*
 * Reports whether an attached USB device with the given serial number can be accessed through the
 * USB system service.
 */
package com.shopify.reactnative.barcode_scanner_sdk.internal

import android.content.Context

class UsbManager(context: Context) {
    private val usbManager by lazy {
        context.getSystemService(Context.USB_SERVICE) as android.hardware.usb.UsbManager
    }

    fun hasConnection(serialNumber: String): Boolean {
        return usbManager.deviceList.values
            .map {
                // Devices without permission map to null and are dropped, so an attached device
                // that has not been granted permission gives false.
                if (usbManager.hasPermission(it)) it.serialNumber else null
            }.filterNotNull()
            .contains(serialNumber)
    }
}
