/*
 * Reads a status snapshot from a StarIO port and collapses its flags into a single
 * StarPrinterStatus value.
 */
package com.shopify.pos.printer.internal.star

import com.starmicronics.stario.StarIOPort
import com.starmicronics.stario.StarIOPortException

internal class StarPort(private val starIOPort: StarIOPort) {

    @Throws(StarIOPortException::class)
    fun retrieveStatus(): StarPrinterStatus {
        val status = starIOPort.retreiveStatus()
        // Branches are checked in order, so a printer with its cover open that is also offline
        // reports CoverOpen, and hardware errors report Unknown before offline is checked.
        return when {
            status.coverOpen -> StarPrinterStatus.CoverOpen
            status.receiptPaperEmpty -> StarPrinterStatus.PaperEmpty
            status.receiptPaperNearEmptyInner || status.receiptPaperNearEmptyOuter -> StarPrinterStatus.PaperNearEmpty
            status.cutterError || status.headThermistorError || status.voltageError -> StarPrinterStatus.Unknown
            status.offline -> StarPrinterStatus.Offline
            else -> StarPrinterStatus.Online
        }
    }
}
