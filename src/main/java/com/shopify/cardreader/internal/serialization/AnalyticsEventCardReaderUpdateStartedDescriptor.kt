/*
 * Turns a reader's update-started analytics event into a flat serializable record, but only when
 * the reader's current device info is the Stripe kind.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.AnalyticsEvent
import com.shopify.cardreader.DeviceInfo
import kotlinx.serialization.Serializable

/**
 * This record has no failure or progress field. Optional fields default to null, and
 * hardwareManufacturer is always "stripe" when built below.
 */
@Serializable
internal data class AnalyticsEventCardReaderUpdateStartedDescriptor(
    val hardwareManufacturer: String,
    val deviceName: String,
    val serialNumber: String? = null,
    val firmwareVersion: String? = null,
    val configVersion: String? = null,
)

/**
 * Null while the reader reports no device info of a known kind.
 */
internal fun AnalyticsEvent.CardReaderUpdateStarted.toDescriptor(): AnalyticsEventCardReaderUpdateStartedDescriptor? =
    when (val deviceInfo = cardReader.deviceInfo.value) {
        is DeviceInfo.StripeDeviceInfo -> AnalyticsEventCardReaderUpdateStartedDescriptor(
            hardwareManufacturer = "stripe",
            deviceName = deviceInfo.deviceName,
            serialNumber = deviceInfo.serialNumber,
            firmwareVersion = deviceInfo.firmwareVersion,
            configVersion = deviceInfo.configVersion,
        )
        else -> null
    }
