/*
 * Converts the SDK's payment method details into the wrapper's model: the type goes through
 * STPaymentMethodType.from, and card details are taken only from the field that matches that type.
 */
package com.shopify.pos.stripewrapper.models.payment

import com.stripe.stripeterminal.external.models.PaymentMethodDetails
import com.stripe.stripeterminal.external.models.PaymentMethodType

data class STPaymentMethodDetails internal constructor(
    public val type: STPaymentMethodType?,
    public val cardPresentDetails: STCardPresentDetails?,
)

internal fun PaymentMethodDetails.toSTType(): STPaymentMethodDetails {
    val type = STPaymentMethodType.from(this.type)
    val details: STCardPresentDetails? =
        when (this.type) {
            // Interac details convert to the same STCardPresentDetails type as card-present ones,
            // so callers read both from one field.
            PaymentMethodType.INTERAC_PRESENT -> interacPresentDetails?.toSTType()
            PaymentMethodType.CARD_PRESENT -> cardPresentDetails?.toSTType()
            else -> null
        }
    return STPaymentMethodDetails(
        type = type,
        cardPresentDetails = details,
    )
}
