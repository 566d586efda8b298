/*
 * Outcome of setting up a printer. Success always carries an identifier, while Failure carries a
 * reason and may leave the identifier null.
 */
package com.shopify.pos.printer.model

internal sealed class SetupPrinterResult {
    abstract val id: ReceiptPrinterIdentifier?

    data class Failure(
        override val id: ReceiptPrinterIdentifier? = null,
        val reason: Reason,
    ) : SetupPrinterResult() {
        // Each reason's value repeats its constant name.
        enum class Reason(val value: String) {
            NoNetworkAvailable("NoNetworkAvailable"),
            UploadCredentialsFailed("UploadCredentialsFailed"),
            Unauthorized("Unauthorized"),
        }
    }

    data class Success(override val id: ReceiptPrinterIdentifier) : SetupPrinterResult()
}
