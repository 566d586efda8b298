/*
 * Converts USB device-attach and USB-permission broadcasts into a hot stream of UsbEvent values.
 * Broadcasts are received through observeBroadcast on the application context. Each Intent's
 * action is mapped to an event, and the stream is shared in the caller's scope.
 */
package com.shopify.pos.printer.internal.usb

import android.content.Context
import android.hardware.usb.UsbManager
import com.shopify.pos.printer.internal.utils.observeBroadcast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

internal class AndroidUsbReceiver(
    private val context: Context
) : UsbReceiver {

    /**
     * Eager sharing registers the receiver as soon as this is called and keeps it until scope is
     * cancelled. With no replay, subscribers see only events emitted after they subscribe.
     */
    override fun createUsbEventFlow(scope: CoroutineScope): SharedFlow<UsbEvent> {
        return context
            .applicationContext
            .observeBroadcast(
                UsbManager.ACTION_USB_DEVICE_ATTACHED,
                "com.shopify.pos.action.USB_PERMISSION"
            )
            .map {
                // Unknown covers any action other than the two registered ones.
                when (it.action) {
                    UsbManager.ACTION_USB_DEVICE_ATTACHED -> UsbEvent.UsbDeviceAttached
                    "com.shopify.pos.action.USB_PERMISSION" -> UsbEvent.UsbDevicePermissionGranted
                    else -> UsbEvent.Unknown
                }
            }
            .shareIn(scope, SharingStarted.Eagerly)
    }

}
