/*
 * Combines required coordinates with optional country, zone and postal codes into one GraphQL
 * input.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * The Optional.Absent defaults leave unset fields out of the input, while Optional.Present(null)
 * sends an explicit null.
 */
data class GeolocationInput(
  val coordinates: GeographicalCoordinatesInput,
  val countryCode: Optional<CountryCode?> = Optional.Absent,
  val zoneCode: Optional<String?> = Optional.Absent,
  val postalCode: Optional<String?> = Optional.Absent,
)
