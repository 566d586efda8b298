/*
 * Serializable record of one scanner's identity, session and connection state; batteryLevel may be
 * left out when decoding and then stays null.
 */
package com.shopify.reactnative.barcode_scanner_sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class BarcodeScanner(
    val id: String,
    val sessionId: String,
    val deviceName: String,
    val model: String,
    val vendor: String,
    val connected: Boolean,
    val connectionType: String,
    val batteryLevel: Int? = null
)
