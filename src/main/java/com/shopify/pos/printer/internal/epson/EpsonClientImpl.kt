/*
 * Forwards search, print and printer-lookup requests to an EpsonSdk. Each method logs, then passes
 * the SDK call as a lambda to enqueue, inherited from VendorSdkClient, and returns whatever
 * enqueue yields. As a result, the SDK is only reached through that inherited call.
 */
package com.shopify.pos.printer.internal.epson

import com.shopify.pos.printer.internal.Logger
import com.shopify.pos.printer.internal.VendorSdkClient
import com.shopify.pos.printer.model.PrintRequest
import com.shopify.pos.printer.model.PrintResult

internal class EpsonClientImpl(private val epsonSdk: EpsonSdk) : VendorSdkClient(), EpsonClient {

    override suspend fun searchPrinters(target: EpsonSdk.Target): List<EpsonDeviceInfo> {
        Logger.debug("EpsonClient", "Enqueueing request to search for $target printers")
        return enqueue { epsonSdk.searchPrinters(target) }
    }

    override suspend fun print(printer: EpsonSdkPrinter, request: PrintRequest): PrintResult? {
        Logger.info("EpsonClient", "Enqueueing request to print a receipt")
        return enqueue { epsonSdk.print(printer, request) }
    }

    override suspend fun getPrinter(sdkModel: Int): EpsonSdkPrinter {
        Logger.debug("EpsonClient", "Enqueueing request to retrieve printer status")
        return enqueue { epsonSdk.getPrinter(sdkModel) }
    }
}
