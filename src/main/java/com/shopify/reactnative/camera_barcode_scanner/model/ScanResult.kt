/*
 * Pairs a format string with a data string in a value type that kotlinx.serialization can encode.
 */
package com.shopify.reactnative.camera_barcode_scanner.model

import kotlinx.serialization.Serializable

@Serializable
data class ScanResult(val format: String, val data: String)
