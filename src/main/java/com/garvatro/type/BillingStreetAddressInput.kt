package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * Required fields are lastName, address1, countryCode and city; every Optional field defaults to
 * Absent, which is distinct from Present(null), so an omitted field is left out rather than sent
 * as null.
 */
data class BillingStreetAddressInput(
  val firstName: Optional<String?> = Optional.Absent,
  val lastName: String,
  val company: Optional<String?> = Optional.Absent,
  val address1: String,
  val address2: Optional<String?> = Optional.Absent,
  /**
   * The country code associated with the billing street address.
   */
  val countryCode: CountryCode,
  /**
   * The zone code associated with the billing street address.
   */
  val zoneCode: Optional<String?> = Optional.Absent,
  /**
   * The city associated with the billing street address.
   */
  val city: String,
  /**
   * The postal code associated with the billing street address.
   */
  val postalCode: Optional<String?> = Optional.Absent,
  val phone: Optional<String?> = Optional.Absent
)
