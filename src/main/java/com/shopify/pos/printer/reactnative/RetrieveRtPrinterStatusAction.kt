/*
 * Queries the RT printer's compliance status and bundles that response with the printer's
 * connection status and model, read after the query.
 */
package com.shopify.pos.printer.reactnative

import com.shopify.pos.printer.internal.epsonrt.EpsonRTPrinter

internal suspend fun EpsonRTPrinter.retrieveRtPrinterStatusAction(): RetrieveRtComplianceStatusResult {
    val response = retrievePrinterRtComplianceStatus()
    return RetrieveRtComplianceStatusResult(
        rtResponse = response,
        connectionStatus = connectionStatus,
        printerModel = model,
    )
}
