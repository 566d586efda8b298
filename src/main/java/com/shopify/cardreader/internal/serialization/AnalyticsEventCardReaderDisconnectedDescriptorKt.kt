/*
 * Turns a disconnect analytics event into its serializable descriptor, reading the reader's device
 * info and connection status at call time.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.AnalyticsEvent
import com.shopify.cardreader.DeviceInfo

internal fun AnalyticsEvent.Disconnected.toDescriptor(): AnalyticsEventCardReaderDisconnectedDescriptor {
    // Because this when is an expression, it must cover every DeviceInfo type; Stripe info is the
    // only case handled.
    return when (val value = cardReader.deviceInfo.value) {
        is DeviceInfo.StripeDeviceInfo -> AnalyticsEventCardReaderDisconnectedDescriptor(
            hardwareManufacturer = "stripe",
            connectionStatus = cardReader.connectionStatus.value,
            deviceName = value.deviceName,
            serialNumber = value.serialNumber,
            firmwareVersion = value.firmwareVersion,
            configVersion = value.configVersion,
        )
    }
}
