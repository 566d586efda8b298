/*
 * Serializable payload that carries a scanned barcode's data string.
 */
package com.shopify.pos.printer.reactnative

import kotlinx.serialization.Serializable

@Serializable
data class BarcodeScannedEvent(val data: String)
