/*
 * Holds a payment result decoded from JSON, with snake_case keys mapped by SerialName; id,
 * uniqueToken and fraudulent must be present, while the other fields become null when their keys
 * are absent.
 */
package com.shopify.pos.checkout.internal.network.classic.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class CheckoutPaymentResponse(
    val id: Long,
    @SerialName("unique_token")
    val uniqueToken: String,
    @SerialName("payment_processing_error_message")
    val paymentProcessingErrorMessage: String? = null,
    val transaction: Transaction? = null,
    val fraudulent: Boolean,
    val checkout: CheckoutResponse? = null,
    @SerialName("credit_card")
    val creditCardDetails: CreditCardDetails? = null,
) {
    /**
     * Read from the credit_card key; its customer id may be absent and then stays null.
     */
    @Serializable
    internal class CreditCardDetails(
        @SerialName("customer_id")
        val customerId: Long? = null,
    )
}
