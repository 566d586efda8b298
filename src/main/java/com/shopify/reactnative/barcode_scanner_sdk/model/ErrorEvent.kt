/*
 * Serializable record pairing an error code and message with a session id.
 */
package com.shopify.reactnative.barcode_scanner_sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class ErrorEvent(
    val sessionId: String,
    val errorCode: Int,
    val errorMsg: String
)
