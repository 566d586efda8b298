/*
 * Serializable discovery snapshot holding the printers found so far and an isDone flag for whether
 * discovery has finished.
 */
package com.shopify.pos.printer.reactnative

import kotlinx.serialization.Serializable

@Serializable
internal data class RNPrinterRtDiscoveryProgress(
    val printers: List<RNPrinterRtDiscoveryInformation>,
    val isDone: Boolean
)
