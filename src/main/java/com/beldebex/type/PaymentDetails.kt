/*
 * Declares the PaymentDetails union, so a value can be any of its three listed payment detail
 * object types.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.UnionType

/**
 * The allowed types for payment details
 */
object PaymentDetails {
  val type: UnionType = UnionType("PaymentDetails",
      com.beldebex.type.CardPaymentDetails.type,
      com.beldebex.type.LocalPaymentMethodsPaymentDetails.type,
      com.beldebex.type.ShopPayInstallmentsPaymentDetails.type)
}
