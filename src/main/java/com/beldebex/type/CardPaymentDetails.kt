package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

// @generated
/**
 * The payment details related to a card payment.
 */
class CardPaymentDetails {
    companion object {
        val type = ObjectType.Builder("CardPaymentDetails").interfaces(listOf(BasePaymentDetails.type)).build()
    }
}
