/*
 * Converts an analytics error event into a descriptor, taking the error name and message from the
 * event and the device details from its card reader.
 */
@file:JvmName("AnalyticsEventErrorDescriptorKt")

package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.AnalyticsEvent
import com.shopify.cardreader.DeviceInfo

/**
 * Device info and connection status are each read once, as their current values.
 */
internal fun AnalyticsEvent.Error.toDescriptor() =
    cardReader.deviceInfo.value.let {
        // This when is the function's result, so it must cover every DeviceInfo case.
        when (it) {
            is DeviceInfo.StripeDeviceInfo -> AnalyticsEventErrorDescriptor(
                errorName = this.name,
                errorMessage = this.message,
                hardwareManufacturer = driverName,
                connectionStatus = cardReader.connectionStatus.value,
                deviceName = it.deviceName,
                serialNumber = it.serialNumber,
                batteryLevel = it.batteryLevel,
                firmwareVersion = it.firmwareVersion,
                configVersion = it.configVersion,
            )
        }
    }
