package com.shopify.pos.printer.reactnative

import com.shopify.pos.printer.internal.epsonrt.EpsonRTPrinter

/**
 * Reprints the last receipt printed by the printer.
 */
internal suspend fun EpsonRTPrinter.reprintRtLastReceiptAction(): Boolean {
    // Returns the printer's boolean outcome without interpretation.
    return reprintLastReceipt()
}
