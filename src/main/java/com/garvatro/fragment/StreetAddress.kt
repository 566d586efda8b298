/*
 * Holds one street address read from a GraphQL fragment response. Nullable properties are fields
 * the response may leave null, and Coordinates nests an optional latitude and longitude pair.
 */
package com.garvatro.fragment

import com.apollographql.apollo3.api.Fragment
import com.garvatro.type.CountryCode

data class StreetAddress(
  val address1: String,
  val address2: String?,
  val city: String,
  val company: String?,
  val coordinates: Coordinates?,
  val countryCode: CountryCode,
  val firstName: String?,
  val label: String,
  val lastName: String,
  val name: String,
  val phone: String?,
  val postalCode: String?,
  val zoneCode: String?,
) : Fragment.Data {
  data class Coordinates(
    val latitude: Double,
    val longitude: Double,
  )
}
