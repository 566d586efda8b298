package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * Contains all required fields for updating the buyer identity of a customer.
 */
data class BuyerIdentityInput(
  /**
   * The customer's ID.
   */
  val customerId: Optional<String?> = Optional.Absent,
  /**
   * The customer's ISO 4217 presentment currency.
   */
  val presentmentCurrency: Optional<CurrencyCode?> = Optional.Absent,
  /**
   * The customer's country code.
   */
  val countryCode: Optional<CountryCode?> = Optional.Absent
)
