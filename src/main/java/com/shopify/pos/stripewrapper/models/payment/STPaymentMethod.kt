/*
 * Converts an SDK payment method, taking card details from the Interac-present details when their
 * network is Interac, else from the card-present details.
 */
package com.shopify.pos.stripewrapper.models.payment

import com.stripe.stripeterminal.external.models.PaymentMethod

data class STPaymentMethod(
    val id: String?,
    val cardPresentDetails: STCardPresentDetails?,
    val metadata: Map<String, String>?
)

internal fun PaymentMethod.toSTType(): STPaymentMethod {
    val id = id
    val interacCardDetails =
        interacPresentDetails?.toSTType()

    /**
     * Null Interac details or any other network fall through to the card-present branch.
     */
    val details = when (interacCardDetails?.cardNetwork) {
        STCardNetwork.INTERAC -> interacPresentDetails?.toSTType()
        else -> cardPresentDetails?.toSTType()
    }
    val metadata = metadata

    return STPaymentMethod(
        id = id,
        cardPresentDetails = details,
        metadata = metadata,
    )
}
