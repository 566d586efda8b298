/*
 * Payment device GraphQL input: latitude and longitude default to Absent and may be omitted, while
 * every other field must be given.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class PaymentDeviceInput(
  val hasChip: Boolean,
  val serial: String,
  val entryMode: String,
  val latitude: Optional<Double> = Optional.Absent,
  val name: String,
  val longitude: Optional<Double> = Optional.Absent
)
