package com.shopify.reactnative.barcode_scanner_sdk.socket

/**
 * What the capture client is built with: the app id, the app key's signature and developer id, and
 * whether the client logs in detail.
 */
data class CaptureClientConfig(
    val applicationId: String,
    val socketSignature: String,
    val socketDevId: String,
    val isDebugMode: Boolean
)
