/*
 * Defines the printer states a Star client can report and maps each one onto the shared
 * ConnectionStatus model.
 */
package com.shopify.pos.printer.internal.star

import com.shopify.pos.printer.model.ConnectionStatus

sealed class StarPrinterStatus {
    object Unknown : StarPrinterStatus()
    object Online : StarPrinterStatus()
    object Offline : StarPrinterStatus()
    object CoverOpen : StarPrinterStatus()
    object PaperEmpty : StarPrinterStatus()
    object PaperNearEmpty : StarPrinterStatus()
    data class Failed(val message: String? = null) : StarPrinterStatus()
}

/**
 * Only Offline becomes a disconnection. Cover open, paper empty, paper near empty (as PaperLow)
 * and unknown stay connected with that status, and Failed carries its optional message across.
 */
fun StarPrinterStatus.toConnectionStatus(): ConnectionStatus {
    // The when is exhaustive over the sealed class, so adding a subtype without a branch here
    // fails to compile.
    return when (this) {
        StarPrinterStatus.Offline -> ConnectionStatus.Disconnected(ConnectionStatus.Reason.Offline)
        StarPrinterStatus.CoverOpen -> ConnectionStatus.Connected(ConnectionStatus.Status.CoverOpen)
        StarPrinterStatus.PaperEmpty -> ConnectionStatus.Connected(ConnectionStatus.Status.PaperEmpty)
        StarPrinterStatus.PaperNearEmpty -> ConnectionStatus.Connected(ConnectionStatus.Status.PaperLow)
        StarPrinterStatus.Unknown -> ConnectionStatus.Connected(ConnectionStatus.Status.Unknown)
        is StarPrinterStatus.Failed -> ConnectionStatus.Failed(this.message)
        StarPrinterStatus.Online -> ConnectionStatus.Connected(ConnectionStatus.Status.Online)
    }
}
