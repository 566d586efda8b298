package com.shopify.pos.printer.reactnative

import kotlinx.serialization.Serializable

/**
 * Represents a commercial document with its fiscal and reporting information.
 *
 * @property fiscalReceiptNumber The number of the fiscal receipt.
 * @property zReportNumber The number of the Z report.
 * @property printerSerialNumber The serial number of the printer.
 */
@Serializable
data class RNCommercialDocument(
    val fiscalReceiptNumber: Int,
    val zReportNumber: Int,
    val printerSerialNumber: String,
)
