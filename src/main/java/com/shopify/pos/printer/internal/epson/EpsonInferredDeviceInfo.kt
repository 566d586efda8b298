/*
 * Pairs a printer model with an optional serial number, null by default.
 */
package com.shopify.pos.printer.internal.epson

internal data class EpsonInferredDeviceInfo(
    val model: EpsonModel,
    val serialNumber: String? = null,
)
