/*
 * A serializable record of a connected card reader for analytics; connection status uses a custom
 * serializer and the three version fields default to null.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.ConnectionStatus
import kotlinx.serialization.Serializable

@Serializable
internal data class AnalyticsEventCardReaderConnectedDescriptor(
    val hardwareManufacturer: String,
    @Serializable(ConnectionStatusSerializer::class)
    val connectionStatus: ConnectionStatus,
    val deviceName: String,
    val serialNumber: String? = null,
    val firmwareVersion: String? = null,
    val configVersion: String? = null
)
