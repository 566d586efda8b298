/*
 * Holds what a reader reports. Omitted fields default to battery level 100, empty firmware, NORMAL
 * status and charging.
 */
package com.shopify.pos.paymentpartnerplatformsdk

data class ConnectionResult(
    val success: Boolean,
    val message: String,
    val readerType: String,
    val serialNumber: String,
    val batteryLevel: Int? = 100,
    val firmwareVersion: String? = "",
    val batteryStatus: BatteryStatus = BatteryStatus.NORMAL,
    val isCharging: Boolean = true,
)
