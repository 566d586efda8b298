/*
 * Carries a partial delivery address as GraphQL input, where each Optional field defaults to
 * Absent so that unset fields can be left out of the sent input, while countryCode has no default
 * and must always be given.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class PartialDeliveryStreetAddressInput(
  val firstName: Optional<String> = Optional.Absent,
  val lastName: Optional<String> = Optional.Absent,
  val company: Optional<String> = Optional.Absent,
  val address1: Optional<String> = Optional.Absent,
  val address2: Optional<String> = Optional.Absent,
  val address3: Optional<String> = Optional.Absent,
  val city: Optional<String> = Optional.Absent,
  val postalCode: Optional<String> = Optional.Absent,
  val phone: Optional<String> = Optional.Absent,
  val zoneCode: Optional<String> = Optional.Absent,
  val countryCode: CountryCode,
  val coordinates: Optional<GeographicalCoordinatesInput> = Optional.Absent
)
