/*
 * Identifies a location by a single required id string.
 */
package com.garvatro.type

data class ShopLocationInput(
  val id: String
)
