/*
 * Immutable kotlinx-serializable record describing one access point by its identifiers and signal
 * strength.
 */
package com.shopify.pos.printer.model

import kotlinx.serialization.Serializable

@Serializable
data class PrinterAccessPoint(
    val macAddress: String,
    val ssid: String,
    val model: String,
    val signalStrength: Float,
)
