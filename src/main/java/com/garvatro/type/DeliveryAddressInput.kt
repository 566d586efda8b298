/*
 * Address input with three forms, street, partial street and geolocation, each defaulting to
 * Absent so only those set to Present are sent.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class DeliveryAddressInput(
  val streetAddress: Optional<DeliveryStreetAddressInput?> = Optional.Absent,
  val partialStreetAddress: Optional<PartialDeliveryStreetAddressInput?> = Optional.Absent,
  val geolocation: Optional<GeolocationInput?> = Optional.Absent
)
