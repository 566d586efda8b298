/*
 * Holds one error message string in a value type that kotlinx.serialization can encode and decode.
 */
package com.shopify.reactnative.camera_barcode_scanner.model

import kotlinx.serialization.Serializable

@Serializable
data class ErrorEvent(val errorMessage: String)
