/*
 * Holds optional EMV receipt values as nullable strings for kotlinx.serialization, and derives
 * text forms of two of them through asAsciiText, each computed once on first access.
 */
package com.shopify.pos.receipt.model

import com.shopify.pos.receipt.internal.extensions.asAsciiText
import kotlinx.serialization.Serializable

@Serializable
data class EmvReceiptDetails(
    val applicationIdentifierAidTerminal: String? = null,
    val authorisationResponseCode: String? = null,
    val terminalIdentification: String? = null,
    val interacAccountType: String? = null,
    val applicationPreferredName: String? = null,
    val applicationLabel: String? = null,
    val terminalVerificationResults: String? = null,
    val transactionStatusInformation: String? = null,
    val issuerApplicationData: String? = null,
    val verificationMethod: String? = null,
) {
    val applicationPreferredNameAsText: String? by lazy {
        try {
            applicationPreferredName?.asAsciiText()
        } catch (e: NumberFormatException) {
            applicationPreferredName
        }
    }

    /**
     * Nothing is caught here, so any exception from the conversion reaches whoever reads this
     * property.
     */
    val authorisationResponseCodeAsText: String? by lazy {
        authorisationResponseCode?.asAsciiText()
    }
}
