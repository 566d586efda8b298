/*
 * Serializable record of one barcode scan: session, barcode type, content.
 */
package com.shopify.reactnative.barcode_scanner_sdk.model

import kotlinx.serialization.Serializable

@Serializable
data class ScanResult(val sessionId: String, val name: String, val data: String)
