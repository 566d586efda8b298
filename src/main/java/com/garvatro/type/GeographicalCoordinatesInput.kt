/*
 * Holds a latitude and longitude pair, both doubles, as GraphQL input.
 */
package com.garvatro.type

data class GeographicalCoordinatesInput(
  val latitude: Double,
  val longitude: Double,
)
