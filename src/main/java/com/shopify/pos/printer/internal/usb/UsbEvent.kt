/*
 * Events the USB receiver emits; Unknown covers unmatched broadcast actions.
 */
package com.shopify.pos.printer.internal.usb

sealed class UsbEvent {
    object UsbDeviceAttached : UsbEvent()
    object UsbDevicePermissionGranted : UsbEvent()
    object Unknown : UsbEvent()
}
