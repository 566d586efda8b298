/*
 * Describes an address by postal code, where the country and zone codes may be omitted.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class PostalCodeStreetAddressInput(
  val countryCode: Optional<CountryCode?> = Optional.Absent,
  val zoneCode: Optional<String?> = Optional.Absent,
  val postalCode: String
)
