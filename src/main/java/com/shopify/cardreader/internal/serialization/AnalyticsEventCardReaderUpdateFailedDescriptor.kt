/*
 * Turns a reader's update-failure analytics event into a flat serializable record. This happens
 * only when the reader's current device info is the Stripe kind.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.AnalyticsEvent
import com.shopify.cardreader.DeviceInfo
import kotlinx.serialization.Serializable

/**
 * Optional fields default to null so the record can be built without them. When built below,
 * hardwareManufacturer is always the fixed string "stripe".
 */
@Serializable
internal data class AnalyticsEventCardReaderUpdateFailedDescriptor(
    val hardwareManufacturer: String,
    val deviceName: String,
    val failureReason: String,
    val serialNumber: String? = null,
    val firmwareVersion: String? = null,
    val configVersion: String? = null,
)

/**
 * Null while the reader reports no device info of a known kind.
 */
internal fun AnalyticsEvent.CardReaderUpdateFailed.toDescriptor(): AnalyticsEventCardReaderUpdateFailedDescriptor? =
    when (val deviceInfo = cardReader.deviceInfo.value) {
        is DeviceInfo.StripeDeviceInfo -> AnalyticsEventCardReaderUpdateFailedDescriptor(
            hardwareManufacturer = "stripe",
            deviceName = deviceInfo.deviceName,
        failureReason = failureReason,
            serialNumber = deviceInfo.serialNumber,
            firmwareVersion = deviceInfo.firmwareVersion,
            configVersion = deviceInfo.configVersion,
        )
        else -> null
    }
