package com.beldebex.type

import com.apollographql.apollo3.api.InterfaceType

// @generated
/**
 * A set of common fields that apply to each `PaymentDetails` type.
 */
class BasePaymentDetails {
    companion object {
        val type = InterfaceType.Builder("BasePaymentDetails").build()
    }
}
