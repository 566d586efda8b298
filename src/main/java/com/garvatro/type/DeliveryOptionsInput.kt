/*
 * Optional delivery details as GraphQL input; all four fields default to Absent, so a bare
 * instance sends nothing.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class DeliveryOptionsInput(
  val phone: Optional<String?> = Optional.Absent,
  val instructions: Optional<String?> = Optional.Absent,
  val pickupPointId: Optional<String?> = Optional.Absent,
  val recipient: Optional<RecipientInput?> = Optional.Absent
)
