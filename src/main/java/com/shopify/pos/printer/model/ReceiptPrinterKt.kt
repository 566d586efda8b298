@file:JvmName("ReceiptPrinterKt")

package com.shopify.pos.printer.model

/**
 * Gets a [ReceiptPrinter] that is best suited for printing
 *
 * Current criterion is
 *      - [canPrintReceipts] == true is required
 *      - [ReceiptPrinter.isDefault] == true is preferred
 */
public fun List<ReceiptPrinter>.defaultOrFirstAvailable(): ReceiptPrinter? {
    // maxByOrNull treats true as greater than false and keeps the first of equal maxima. For [A,
    // B(default), C], all printable, B is returned; with no default, A. An empty list, or no
    // printable printer, gives null.
    return this.filter { it.canPrintReceipts }
        .maxByOrNull { it.isDefault }
}

/**
 * True if the [ReceiptPrinter] is online and able to print
 *
 * Most [PrintResult] errors are programming errors on the client side, so it's left to the consumer to
 * handle errors when attempting to print.  Eventually these errors should be surfaced in the [ConnectionStatus]
 * so that we can use that to determine printer viability.
 */
public val ReceiptPrinter.canPrintReceipts: Boolean
    get() =
        when (val currentStatus = connectionStatus) {
            // we assume a failed connection was just transient and we'll give it a try
            is ConnectionStatus.Failed -> true
            is ConnectionStatus.Connected -> {
                // Captured in a local because connectionStatus is an abstract property that may
                // return a different value on each read.
                val status = currentStatus.status

                // it's generally safe to send a print if the printer says it's online, can print with caveats
                // or reports an ambiguous status
                status == ConnectionStatus.Status.Online ||
                    status == ConnectionStatus.Status.PaperLow ||
                    status == ConnectionStatus.Status.Unknown
            }
            // otherwise we shouldn't attempt to print to the printer
            else -> false
        }
