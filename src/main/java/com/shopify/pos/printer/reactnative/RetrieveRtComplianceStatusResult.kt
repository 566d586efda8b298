/*
 * Bundles the result of an RT compliance status query: an optional RT response together with the
 * printer's connection status and model.
 */
package com.shopify.pos.printer.reactnative

import com.shopify.pos.printer.internal.epsonrt.RtComplianceStatusResponse
import com.shopify.pos.printer.model.ConnectionStatus
import com.shopify.pos.printer.model.PrinterModel

internal data class RetrieveRtComplianceStatusResult(
    val rtResponse: RtComplianceStatusResponse?,
    val connectionStatus: ConnectionStatus,
    val printerModel: PrinterModel
)
