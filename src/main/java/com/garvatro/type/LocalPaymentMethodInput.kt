/*
 * Local payment method input, where name and billingAddress are required and the Optional fields
 * default to Absent, meaning unset.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class LocalPaymentMethodInput(
  val paymentMethodIdentifier: Optional<String?> = Optional.Absent,
  val name: LocalPaymentMethodName,
  val billingAddress: BillingAddressInput,
  val additionalParameters: Optional<AdditionalPaymentMethodParametersInput?> = Optional.Absent,
)
