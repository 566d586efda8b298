/*
 * Every field defaults to Optional.Absent, and cardCountry also accepts an explicit Present(null).
 */
package com.beldebex.type

import com.apollographql.apollo3.api.Optional

data class RetailTransactionFeePaymentMethodDetailsInput(
  val name: Optional<RetailTransactionFeePaymentMethodDetailsInputPaymentMethod> = Optional.Absent,
  val cardCountry: Optional<CountryCode?> = Optional.Absent
)
