/*
 * Carries the printer status fields as a serializable class that can be sent across the React
 * Native bridge.
 */
package com.shopify.pos.printer.reactnative

import kotlinx.serialization.Serializable

@Serializable
data class RNPrinterRtStatus(
    val isRtActive: Boolean,
    val isDailyOpen: Boolean,
    val zReportMustBePerformed: Boolean,
    val connectionStatus: String,
    val printerModel: String,
)
