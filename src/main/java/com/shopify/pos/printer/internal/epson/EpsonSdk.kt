package com.shopify.pos.printer.internal.epson

import com.shopify.pos.printer.model.PaperWidth
import com.shopify.pos.printer.model.PrintRequest
import com.shopify.pos.printer.model.PrintResult

/**
 * Abstracts the Epson ePOS SDK
 */
internal abstract class EpsonSdk {

    /**
     * Searches for connected printers using the Epson ePOS SDK.
     */
    abstract suspend fun searchPrinters(
        target: Target,
        timeoutMs: Long = 3000,
    ): List<EpsonDeviceInfo>

    /**
     * Returns the printer instance for the given model.
     */
    abstract fun getPrinter(sdkModel: Int): EpsonSdkPrinter

    /**
     * Sends the print request to the printer instance.
     */
    suspend fun print(printer: EpsonSdkPrinter, request: PrintRequest): PrintResult? {
        try {
            // Paper width is always three inches here, whatever the printer model.
            EpsonReceiptBuilder(printer).processPrintCommands(
                printRequest = request,
                paperWidth = PaperWidth.THREE_INCH
            )

            // All buffered commands are sent inside one transaction.
            printer.beginTransaction()
            val result = try {
                printer.sendPrintData(request.timeoutInMs)
            } finally {
                printer.endTransaction()
            }

            // A null result is passed on unchanged, and callers turn it into a failure.
            return result
        } finally {
            // Clearing the buffer stops this job's commands from being resent with the next request on
            // the same printer instance.
            printer.clearBuffer()
        }
    }

    /**
     * Determines the target type of an Epson printer.
     */
    enum class Target {
        All,

        Bluetooth,

        Network,

        Usb
    }
}
