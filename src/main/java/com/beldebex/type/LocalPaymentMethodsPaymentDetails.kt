package com.beldebex.type

import com.apollographql.apollo3.api.ObjectType

/**
 * Payment details related to local payment methods.
 */
class LocalPaymentMethodsPaymentDetails {
  companion object {
    /**
     * Implements BasePaymentDetails, so fragments on that interface apply to these details.
     */
    val type: ObjectType = ObjectType.Builder(
      name = "LocalPaymentMethodsPaymentDetails"
    ).interfaces(listOf(BasePaymentDetails.type)).build()
  }
}
