package com.shopify.cardreader.internal.stripe

import com.shopify.cardreader.BatteryStatus
import com.shopify.cardreader.DeviceInfo
import com.shopify.pos.stripewrapper.models.reader.STStripeReader

private const val MODULE_TAG = "StripeCardReader"

internal fun stripeDeviceInfo(
    reader: STStripeReader,
    name: String,
    status: BatteryStatus? = null,
    batteryLevel: Float? = null
): DeviceInfo.StripeDeviceInfo {
    // The battery level arrives as a fraction and is scaled to a truncated percentage, for example
    // 0.457 becomes 45. An explicit argument takes precedence over the reader's own value.
    val batteryLevelOrDefault = (batteryLevel ?: reader.batteryLevel)
        ?.let { flooredBatteryLevelPercentage -> (flooredBatteryLevelPercentage * 100).toInt() }
    // The status is derived from the level only when none is passed in; if both are missing it
    // stays null.
    val statusOrDefault = (status ?: batteryLevelOrDefault?.toBatteryStatus())

    return DeviceInfo.StripeDeviceInfo(
        name = name,
        serialNumber = reader.serialNumber,
        batteryLevelPercentage = batteryLevelOrDefault,
        firmwareVersion = reader.firmwareVersion,
        configVersion = reader.configVersion,
        id = reader.id,
        batteryStatus = statusOrDefault
    )
}

private fun Int.toBatteryStatus(): BatteryStatus {
    return when {
        // The bounds are inclusive: 5 is critically low, 10 is low, and 11 is normal.
        this <= 5 -> BatteryStatus.CRITICALLY_LOW
        this <= 10 -> BatteryStatus.LOW
        else -> BatteryStatus.NORMAL
    }
}
