/*
 * Converts a transaction status analytics event into its serializable descriptor by reading the
 * reader's current device info and copying the event's name, token and additional info.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.AnalyticsEvent
import com.shopify.cardreader.DeviceInfo

internal fun AnalyticsEvent.AnalyticsTransactionStatusEvent.toDescriptor() = run {
        // This when is the function's result, so it must match every kind of DeviceInfo; a new
        // kind needs its own branch.
        when (val value = reader.deviceInfo.value) {
            is DeviceInfo.StripeDeviceInfo -> {
                // The manufacturer is fixed to "stripe", and the event name becomes the status.
                AnalyticsEventTransactionStatusDescriptor(
                    hardwareManufacturer = "stripe",
                    deviceName = value.deviceName,
                    status = eventName,
                    serialNumber = value.serialNumber,
                    firmwareVersion = value.firmwareVersion,
                    configVersion = value.configVersion,
                    uniqueToken = token,
                    additionalInfo = additionalInfo,
                )
            }
    }
}
