/*
 * Input for payment terms: paymentLines and totalAmount are required, while each Optional.Absent
 * field is left out of the request unless set.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class PaymentTermInput(
  val paymentLines: List<PaymentLineInput>,
  val totalAmount: MoneyConstraintInput,
  val billingAddress: Optional<BillingAddressInput?> = Optional.Absent,
  val paymentFlexibilityTermsId: Optional<String?> = Optional.Absent,
)
