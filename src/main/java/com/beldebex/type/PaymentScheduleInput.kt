/*
 * Carries the optional issue and due instants for one payment schedule.
 */
package com.beldebex.type

import com.apollographql.apollo3.api.Optional
import kotlinx.datetime.Instant

data class PaymentScheduleInput(
  val issuedAt: Optional<Instant?> = Optional.Absent,
  val dueAt: Optional<Instant?> = Optional.Absent,
)
