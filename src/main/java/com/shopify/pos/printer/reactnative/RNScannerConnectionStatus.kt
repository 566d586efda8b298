/*
 * Maps each scanner status of the mPOP printer to a fixed upper-case string for the JavaScript
 * side.
 */
package com.shopify.pos.printer.reactnative

import com.shopify.pos.printer.internal.star.StarMpopPrinter

fun StarMpopPrinter.ScannerStatus.toStatus(): String {
    return when (this) {
        StarMpopPrinter.ScannerStatus.NotConnected -> "NOT_CONNECTED"
        StarMpopPrinter.ScannerStatus.Connected -> "CONNECTED"
        StarMpopPrinter.ScannerStatus.None -> "NONE"
    }
}
