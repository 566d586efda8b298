/*
 * Serializable snapshot of a card reader in which device name, reader type and connection status
 * must be given, while serial, battery, firmware, config and charging details are optional.
 */
package com.shopify.pos.paymentpartnerplatformsdk.serialization

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Written under the serial name PartnerCardReader; when decoding, a missing field takes its
 * default, either null or false for isCharging.
 */
@Serializable
@SerialName("PartnerCardReader")
data class PartnerCardReaderDescriptor(
    val deviceName: String,
    val readerType: String,
    val serialNumber: String? = null,
    val batteryLevel: Int? = null,
    val firmwareVersion: String? = null,
    val configVersion: String? = null,
    val batteryStatus: BatteryStatusDescriptor? = null,
    val isCharging: Boolean = false,
    val connectionStatus: ConnectionStatusDescriptor
)
