/*
 * Holds the fields reported when a card reader disconnects, in a form kotlinx.serialization can
 * encode, with the connection status encoded through ConnectionStatusSerializer.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.ConnectionStatus
import kotlinx.serialization.Serializable

@Serializable
internal data class AnalyticsEventCardReaderDisconnectedDescriptor(
    val hardwareManufacturer: String,
    @Serializable(with = ConnectionStatusSerializer::class)
    val connectionStatus: ConnectionStatus,
    val deviceName: String,
    val serialNumber: String? = null,
    val firmwareVersion: String? = null,
    val configVersion: String? = null,
)
