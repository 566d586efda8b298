/*
 * Captures an analytics error as a serializable record of the error, the card reader's hardware
 * identity, its state and its versions.
 */
package com.shopify.cardreader.internal.serialization

import com.shopify.cardreader.ConnectionStatus
import kotlinx.serialization.Serializable

/**
 * The last four fields default to null, so they may be left out when the descriptor is built.
 */
@Serializable
internal data class AnalyticsEventErrorDescriptor(
    val errorName: String,
    val errorMessage: String?,
    val hardwareManufacturer: String,
    @Serializable(with = ConnectionStatusSerializer::class)
    val connectionStatus: ConnectionStatus,
    val deviceName: String,
    val serialNumber: String? = null,
    val batteryLevel: Int? = null,
    val firmwareVersion: String? = null,
    val configVersion: String? = null,
)
