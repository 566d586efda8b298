/*
 * Targets a delivery line by position; atIndex is unsent unless set.
 */
package com.garvatro.type

import com.apollographql.apollo3.api.Optional

data class DeliveryLineTargetInput(
  val atIndex: Optional<Int?> = Optional.Absent
)
