/*
 * Holds one print outcome for React Native: its kind, success flag and optional map payload.
 */
package com.shopify.pos.printer.reactnative

import com.facebook.react.bridge.WritableMap
import kotlinx.serialization.Serializable

@Serializable
data class RNPrintResult(
    val type: RNPrinterResultType,
    val success: Boolean,
    val payload: WritableMap? = null,
)
