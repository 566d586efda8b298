/*
 * Maps a printer connection status onto the string codes sent to React Native.
 */
package com.shopify.pos.printer.reactnative

import com.shopify.pos.printer.model.ConnectionStatus

fun ConnectionStatus.toConnectionStatus(): String {
    // Connecting reports CONNECTED and Failed reports UNKNOWN, so the string alone cannot tell
    // them from Connected Online or Unknown.
    return when (this) {
        is ConnectionStatus.Failed -> {
            "UNKNOWN"
        }
        is ConnectionStatus.Connecting -> {
            "CONNECTED"
        }
        is ConnectionStatus.Connected -> {
            // Connected is reported by hardware status, e.g. PaperLow yields PAPER_LOW.
            when (this.status) {
                ConnectionStatus.Status.Online -> {
                    "CONNECTED"
                }
                ConnectionStatus.Status.CoverOpen -> {
                    "COVER_OPEN"
                }
                ConnectionStatus.Status.PaperEmpty -> {
                    "PAPER_EMPTY"
                }
                ConnectionStatus.Status.PaperLow -> {
                    "PAPER_LOW"
                }
                ConnectionStatus.Status.CoverOpenOrPaperEmpty -> {
                    "COVER_OPEN_OR_PAPER_EMPTY"
                }
                ConnectionStatus.Status.Unknown -> {
                    // Returns from the function directly, giving the same UNKNOWN string.
                    return "UNKNOWN"
                }
            }
        }
        is ConnectionStatus.Disconnected -> {
            // Both reasons give DISCONNECTED, so the reason is dropped.
            when (this.reason) {
                ConnectionStatus.Reason.ConnectionFailure -> {
                    "DISCONNECTED"
                }
                ConnectionStatus.Reason.Offline -> {
                    "DISCONNECTED"
                }
            }
        }
    }
}
