/*
 * Customer input whose three fields all default to Absent, so each is sent only when set to
 * Present.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class CustomerInput(
  val customerId: Optional<String?> = Optional.Absent,
  val presentmentCurrency: Optional<CurrencyCode?> = Optional.Absent,
  val countryCode: Optional<CountryCode?> = Optional.Absent
)
