/*
 * Identifies a point-of-sale device by its required id in GraphQL input.
 */
package com.garvatro.type

data class PointOfSaleDeviceInput(
  val id: String
)
