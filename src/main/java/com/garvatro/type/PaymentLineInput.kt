package com.garvatro.type

import com.apollographql.apollo3.api.Optional
import kotlinx.datetime.Instant

/**
 * Input for a payment line.
 */
data class PaymentLineInput(
  /**
   * Payment method
   */
  val paymentMethod: PaymentMethodInput,
  /**
   * Amount
   */
  val amount: MoneyConstraintInput,
  /**
   * Due at timestamp
   */
  val dueAt: Optional<Instant?> = Optional.Absent,
  /**
   * Stable Id
   */
  val stableId: Optional<String?> = Optional.Absent
)
