/*
 * Builds the analytics descriptor for a reader-connected event from the reader's device info and
 * connection status, both read once when the function is called.
 */
@file:JvmName("AnalyticsEventCardReaderConnectedDescriptorKt")

package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.AnalyticsEvent
import com.shopify.cardreader.DeviceInfo

internal fun AnalyticsEvent.Connected.toDescriptor(): AnalyticsEventCardReaderConnectedDescriptor {
    // This when is an expression, so it must cover every DeviceInfo subtype; Stripe device info
    // maps to the manufacturer "stripe".
    return when (val deviceInfo = cardReader.deviceInfo.value) {
        is DeviceInfo.StripeDeviceInfo -> AnalyticsEventCardReaderConnectedDescriptor(
            hardwareManufacturer = "stripe",
            connectionStatus = cardReader.connectionStatus.value,
            deviceName = deviceInfo.deviceName,
            serialNumber = deviceInfo.serialNumber,
            firmwareVersion = deviceInfo.firmwareVersion,
            configVersion = deviceInfo.configVersion
        )
    }
}
