/*
 * Models a printer connection's state as a sealed hierarchy: connecting, connected with a paper or
 * cover status, disconnected with a reason, or failed.
 */
package com.shopify.pos.printer.model

sealed class ConnectionStatus {
    object Connecting : ConnectionStatus()
    data class Connected(val status: Status) : ConnectionStatus()
    data class Disconnected(val reason: Reason) : ConnectionStatus()
    /**
     * The message defaults to null, so a failure can be reported without any text.
     */
    data class Failed(val message: String? = null) : ConnectionStatus()

    enum class Status {
        Online,
        PaperEmpty,
        PaperLow,
        CoverOpen,
        CoverOpenOrPaperEmpty,
        Unknown,
    }

    enum class Reason {
        ConnectionFailure,
        Offline,
    }
}
