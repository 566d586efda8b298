/*
 * Carries a street address as GraphQL input; plain fields are required, and Optional ones default
 * to Absent.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

/**
 * Absent is omitted when sent, while Present(null) sends an explicit null.
 */
data class DeliveryStreetAddressInput(
    val firstName: Optional<String?> = Optional.Absent,
    val lastName: String,
    val company: Optional<String?> = Optional.Absent,
    val address1: String,
    val address2: Optional<String?> = Optional.Absent,
    val countryCode: CountryCode,
    val zoneCode: Optional<String?> = Optional.Absent,
    val city: String,
    val postalCode: Optional<String?> = Optional.Absent,
    val phone: Optional<String?> = Optional.Absent,
    val coordinates: Optional<GeographicalCoordinatesInput?> = Optional.Absent,
)
