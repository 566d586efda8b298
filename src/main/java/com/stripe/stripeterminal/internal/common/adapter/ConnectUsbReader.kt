/*
 * Connects a USB reader and reports the outcome through a coroutine channel. It subscribes to
 * whichever of the connect or disconnect streams fires first, starts USB on the device, and waits
 * until the channel closes.
 */
package com.stripe.stripeterminal.internal.common.adapter

import android.hardware.usb.UsbDevice
import com.stripe.core.hardware.Optional
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking

internal suspend fun ProducerScope<UsbDevice?>.connectUsbReader(
    legacy: BbposUsbAdapterLegacy,
    usbDevice: UsbDevice,
) {
    // Emits the device once the reader connects, or null if it disconnects first.
    val disposable = Observable.ambArray(
        legacy.readerStatusListener.readerConnectObservable.map { Optional.of(usbDevice) },
        legacy.readerStatusListener.readerDisconnectObservable.map { Optional.absent<UsbDevice>() }
    ).subscribe { maybeDevice: Optional<UsbDevice> ->
        trySendBlocking(maybeDevice.getOrNull())

        // Closing after the single value ends the producer, so awaitClose below returns.
        close()
    }

    // The subscription already exists before USB starts, so the outcome of this start is observed.
    legacy.deviceController.startUsbWithDeviceName(usbDevice.deviceName)

    // Also runs if the collector cancels, so the subscription is disposed in every case.
    awaitClose { disposable.dispose() }
}
